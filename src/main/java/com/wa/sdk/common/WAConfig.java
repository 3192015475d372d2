/*
 * Holds the SDK's shared constants: store names, preference keys with the SP_KEY_ prefix, property
 * names, server paths and a few default numbers. Every field is a static final String or int
 * literal, so the compiler copies the value into each class that uses it, and changing a value
 * here means recompiling those classes as well. The private constructor means the class is never
 * instantiated.
 */
package com.wa.sdk.common;

/**
 * <pre>
 *     desc   : SDK所有配置常量
 * </pre>
 */

public final class WAConfig {

    /**
     * Names of two separate stores, one for general config and one for login data, so the two sets
     * of keys never share a store.
     */
    public static final String SHARE_PRE_CONFIG = "wa_sdk_config";
    public static final String SHARE_PRE_LOGIN_CONFIG = "wa_sdk_login_config";


    public static final String FB_OPEN_GRAPH_CREATE_OBJECT_KEY = "fbsdk:create_object";

    // property 配置属性
    public static final String PROPERTY_CN_CHILD_PRIVACY_URL = "cn_child_privacy_url"; //未成人年人信息保护政策链接
    /**
     * Names of the properties that hold the policy links; the URLs themselves are not defined
     * here.
     */
    public static final String PROPERTY_CN_USER_POLICY_URL = "cn_user_policy_url"; // 用户协议链接
    public static final String PROPERTY_CN_PRIVACY_URL = "cn_privacy_url"; // 隐私政策链接

    // property 华为专用
    public static final String PROPERTY_HW_PAY_PUBLIC_KEY = "hwPayRsaPublic";
    /**
     * Property names used by one store platform; only the names live here, not the keys they look
     * up.
     */
    public static final String PROPERTY_HW_GAME_PUBLIC_KEY = "hwGamePublicKey";

    // 支付重单延迟
    public static final int PAYMENT_REPORT_TIME = 15;
    /**
     * Key for a stored reorder delay; PAY_REORDER_DELAY_DEFAULT on the next line is the fallback
     * constant that goes with it.
     */
    public static final String SP_KEY_PAY_REORDER_DELAY = "wa_sdk_pay_order_delay";
    public static final int PAY_REORDER_DELAY_DEFAULT = 3;

    // 买量广告视频
    public static final String SP_KEY_AD_VIDEO_CACHE_COUNT = "wa_sdk_ad_video_cache_count";
    /**
     * Cache limits for ad videos: one key for a count and one for an expiry time.
     */
    public static final String SP_KEY_AD_VIDEO_CACHE_EXPIRED_TIME = "wa_sdk_ad_video_cache_expired_time";

    // 默认防抖点击时间间隔
    public static final int PREVENT_MULTIPLE_TAP_TIME = 1000;

    // 短链接混淆随机生成
    public static final String SP_KEY_SHORT_URL_RANDOM_CODE = "sp_key_short_url_random_code";

    /**
     * Patch switch, version and id are stored under separate keys and read together.
     */
    public static final String SP_KEY_ENABLE_PATCH = "wa_sdk_enable_patch";  // 热更开关
    public static final String SP_KEY_PATCH_VERSION = "wa_sdk_patch_version"; // 热更版本
    public static final String SP_KEY_PATCH_ID = "wa_sdk_patch_id"; // 热更ID
    public static final String SP_KEY_ENABLE_EXTEND = "wa_sdk_enable_extend"; // 经营能力开关

    /**
     * Key under which the client id is kept.
     */
    public static final String SP_KEY_CLIENT_ID = "wa_sdk_client_id";

    // 用户中心状态
    public static final String SP_KEY_USER_CENTER_STATUS = "wa_sdk_user_center_status";

    // Kefu V2
    public static final String SP_KEY_CUSTOMER_SERVICE_SWITCH_V2 = "wa_sdk_customer_service_switch_v2";
    // 游戏评论客服入口开关
    public static final String SP_KEY_GAME_REVIEW_SWITCH = "wa_sdk_game_review_switch";

    /**
     * The older customer-service switch key, kept apart from the V2 switch key above, so both
     * values can be stored side by side.
     */
    public static final String SP_KEY_CUSTOMER_SERVICE_SWITCH = "wa_sdk_customer_service_switch";
    /**
     * Entrance-id keys for the general and the game-review customer-service entrances, stored
     * separately from the switches above.
     */
    public static final String SP_KEY_CUSTOMER_SERVICE_ENTRANCE_ID = "wa_sdk_customer_service_entrance_id";
    public static final String SP_KEY_GAME_REVIEW_KEFU_ENTRANCE_ID = "wa_sdk_game_review_kefu_entrance_id";

    // 绑定账号
    public static final String SP_KEY_ENABLE_BIND_ACCOUNT = "wa_sdk_enable_bind_account";
    // 解绑账号
    public static final String SP_KEY_ENABLE_UNBIND_ACCOUNT = "wa_sdk_enable_unbind_account";

    // 登录流程
    public static final String SP_KEY_LOGIN_FLOW = "wa_sdk_login_flow";

    // 最新一次使用的登录渠道
    public static final String SP_KEY_LOGIN_PLATFORM = "wa_sdk_login_platform";
    /**
     * Platform-side user id, token and refresh token of the most recent login, stored beside the
     * platform name above.
     */
    public static final String SP_KEY_LOGIN_PLATFORM_USER_ID = "wa_sdk_login_platform_user_id";
    public static final String SP_KEY_LOGIN_PLATFORM_TOKEN = "wa_sdk_login_platform_token";
    public static final String SP_KEY_LOGIN_PLATFORM_REFRESH_TOKEN = "wa_sdk_login_platform_refresh_token";

    /**
     * The SDK's own account id, name and token for the last login, kept apart from the third-party
     * platform ids above.
     */
    public static final String SP_KEY_LOGIN_WA_USER_ID = "wa_sdk_login_wa_sdk_user_id";
    public static final String SP_KEY_LOGIN_WA_USER_NAME = "wa_sdk_login_wa_sdk_user_name";
    public static final String SP_KEY_LOGIN_WA_TOKEN = "wa_sdk_login_wa_token";

    public static final String SP_KEY_FB_SECRET_KEY = "wa_sdk_fb_secret_key";

    // 充值中心支付开关
    public static final String SP_KEY_IS_RECHARGE_CENTER_PAY = "sp_key_is_recharge_center_pay";
    // 充值中心图标
    public static final String SP_KEY_RECHARGE_CENTER_ICON = "sp_key_recharge_center_icon";
    // 多渠道手动登录是否开启实名
    public static final String SP_KEY_LOGIN_REAL_NAME_AUTH_SWITCH = "sp_key_login_real_name_auth_switch";
    // 支付是否开启实名
    public static final String SP_KEY_PAYMENT_REAL_NAME_AUTH_SWITCH = "sp_key_payment_real_name_auth_switch";
    // 账号匿名登录是否自动登录
    public static final String SP_KEY_ANONYMOUS_AUTO_LOGIN_SWITCH = "sp_key_anonymous_auto_login_switch";
    // 账号匿名登录是否开启绑定提醒
    public static final String SP_KEY_ANONYMOUS_LOGIN_BIND_ALERT_SWITCH = "sp_key_anonymous_login_bind_alert_switch";
    // 实名重试控制值
    public static final String SP_KEY_REAL_NAME_FAILURE_CONTROL = "sp_key_real_name_failure_control";

    /**
     * These paths begin with a slash, so they are meant to be joined to a host; they are not full
     * URLs.
     */
    public static final String URL_CREATE_ORDER = "/v3/pay/create_order.do";
    public static final String URL_YSDK_QUERY_PAY = "/v1/pay/ysdk_query_pay.do";

    /**
     * Key for stored reports about unusual orders, kept with the other payment keys.
     */
    public static final String SP_KEY_UNUSUAL_ORDER_REPORT = "sp_key_unusual_order_report";

    /**
     * The private constructor blocks instantiation, so the class serves only as a holder for
     * constants.
     */
    private WAConfig() {

    }
}
