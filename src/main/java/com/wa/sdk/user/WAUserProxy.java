/*
 * Static entry point for user and account operations. Each method gets a user-module ("USR")
 * component from WAComponentFactory, casts it to WAIUser and forwards the call, or reports failure
 * when the factory yields null. Most account-center features go to the fixed WINGA component,
 * openReview goes to GOOGLE, and per-platform queries go to the platform the caller names. logout
 * and entryLoginInit instead reach every USR component registered in WASdkProperties. Failure
 * reporting differs by method: a callback error (-102 for login, 400 for platform queries), a log
 * line only, a false return, or nothing at all, as in clearLoginCache.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;

import org.json.JSONObject;

import java.util.Map;

public final class WAUserProxy {


    /**
     * 判断渠道是否可用
     *
     * @param loginPlatform 渠道名称
     * @return true or false
     */
    public static boolean isAvailable(String loginPlatform) {
        // Availability means only that the factory returns a component for this name under USR;
        // nothing is called on it.
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        return waiUser != null;
    }


    public static String getCurrChannel() {
        // Picks the first registered USR channel that is not WINGA, WECHAT or QQ. Which one wins
        // when several qualify depends on the map's iteration order.
        Map<String, WAComponent> componentMap = WASdkProperties.getInstance().getComponentsByModule("USR");


        // An empty registry returns "" at once, without trying the manifest fallback below.
        if (componentMap.isEmpty()) {
            return "";
        }

        // For example, keys {WINGA, GOOGLE} give "GOOGLE", while {WINGA, QQ} skip both keys and
        // fall through to the manifest lookup.
        for (String channel : componentMap.keySet()) {
            if (channel.equals("WINGA")) {
                continue;
            }
            if (channel.equals("WECHAT")) {
                continue;
            }
            if (channel.equals("QQ")) {
                continue;
            }

            return channel;
        }

        // Reached only when every registered channel was skipped. The manifest meta-data value is
        // returned if non-empty, otherwise "".
        String channel = WAUtil.getMataDataFromManifest(WASdkProperties.getInstance().getApplicationContext(), "com.wa.sdk.CHANNEL_CONFIG_MARK");
        if (!StringUtil.isEmpty(channel)) {
            return channel;
        }

        return "";
    }

    /**
     * 设置登录/退出逻辑的类型
     *
     * @param type 登录/退出逻辑的类型
     */
    public static void setLoginFlowType(int type) {
        WASdkProperties.getInstance().setLoginFlowType(type);
    }

    public static void login(final Activity activity, final String loginPlatform, WACallback<WALoginResult> callback, String extInfo) {

        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");

        // The named platform's own component performs the login. If it is missing, the caller gets
        // error -102 and nothing else runs.
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(-102, "Login api not supported for " + loginPlatform + " platform : load api failed", null, null);
            }
            return;
        }

        String info = "";

        // For YSDK-prefixed or web login platforms, extInfo is wrapped in JSON. For example,
        // platform "YSDK_A" with extInfo "abc" gives {"platform":"YSDK_A","realExtInfo":"abc"},
        // and null or empty extInfo gives "realExtInfo":"". The value is quoted as a JSON string.
        if (loginPlatform.startsWith("YSDK") || WASdkProperties.getInstance().isWebLoginPlatform(loginPlatform)) {
            StringBuilder builder = new StringBuilder();
            builder.append("{\"platform\":\"").append(loginPlatform).append("\",\"realExtInfo\":");
            if (!StringUtil.isEmpty(extInfo)) {
                info = extInfo;
            }
            builder.append(JSONObject.quote(info)).append("}");
            extInfo = builder.toString();
        }
        // isAutoLogin is always false on this path. For platforms that are neither YSDK-prefixed
        // nor web login, extInfo is passed through unchanged, even when null.
        waiUser.login(activity, false, callback, extInfo);
    }

    public static void loginUI(final Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback) {
        // UI login always goes through the WINGA component, whatever platform the caller otherwise
        // uses.
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(-102, "Login api not supported ui login : load api failed", null, null);
            }
            return;
        }
        waiUser.loginUI(activity, isAutoLogin, callback);
    }

    public static void clearLoginCache() {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            // Returns silently, with no log, when WINGA is missing.
            return;
        }
        waiUser.clearLoginCache();
    }

    public static void logout() {
        // Logs out of every registered USR component, not just the current one. A component the
        // factory cannot produce is skipped, so one missing platform does not stop the others.
        Map<String, WAComponent> componentMap = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : componentMap.values()) {
            WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waiUser == null) {
                continue;
            }
            waiUser.logout();
        }
    }

    public static void logout(Activity activity) {
        // Same fan-out as logout(), but it calls the Activity overload. Its WAIUser default is a
        // no-op, so only components that override it react.
        Map<String, WAComponent> componentMap = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : componentMap.values()) {
            WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waiUser == null) {
                continue;
            }
            waiUser.logout(activity);
        }
    }

    public static void bindingAccount(Activity activity, String loginPlatform, String playerId, WABindCallback callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            // When WINGA is missing, the callback is never invoked and the failure is only logged,
            // and only when a callback was passed. queryBoundAccount, unBindAccount,
            // createNewAccount and openAccountManager behave the same way.
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA account manager not supported");
            }
            return;
        }
        waiUser.bindingAccount(activity, loginPlatform, playerId, callback);
    }

    public static void queryBoundAccount(WACallback<WAAccountResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_3.15.2" , "WAUserProxy" + "--" +"WA account manager not supported");
            }
            return;
        }
        // needBalance is always true from this entry point.
        waiUser.queryBoundAccount(true, callback);
    }

    public static void unBindAccount(String loginPlatform, String playerId, WACallback<WAResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA account manager not supported");
            }
            return;
        }
        waiUser.unBindAccount(loginPlatform, playerId, callback);
    }

    public static void switchAccount(Activity activity, final String loginPlatform, final WACallback<WALoginResult> callback) {
        // QIHU360 hands switching to its own component. A missing component gets error -102, which
        // is both logged and sent to the callback.
        if ("QIHU360".equals(loginPlatform)) {
            WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
            if (waiUser == null) {
                String errorMessage = "Login platform QIHU360 not supported!";
                LogUtil.e("WA_INTERFACE_3.15.2", errorMessage);
                if (callback != null) {
                    callback.onError(-102, errorMessage, null, null);
                }
                return;
            }
            waiUser.switchAccount(activity, callback);
        } else {
            // Every other platform switches by logging out all USR components and then logging in
            // to the requested one. Logout runs first because it reaches every USR component, the
            // target platform included.
            WAUserProxy.logout();
            // extInfo is passed as null, so for a YSDK-prefixed or web platform login still wraps
            // it, with realExtInfo set to "".
            WAUserProxy.login(activity, loginPlatform, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int responseCode, String msg, WALoginResult data) {
                    if (callback != null) {
                        callback.onSuccess(responseCode, msg, data);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onError(-203, "Login failed!", null, null);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg, WALoginResult data, Throwable throwable) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMsg, data, throwable);
                    }
                }
            }, null);
        }
    }

    public static void createNewAccount(WACallback<WALoginResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA account manager not supported");
            }
            return;
        }
        waiUser.createNewAccount(callback);
    }

    public static void openAccountManager(Activity activity, WAAccountCallback callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                    LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA account manager not supported");
            }
            return;
        }
        waiUser.openAccountManager(activity, callback);
    }

    public static boolean isBoundPlatformAccount() {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            // Returns false when WINGA is missing, whereas a present component that does not
            // override this answers true.
            return false;
        }
        return waiUser.isBoundPlatformAccount();
    }

    public static void getAccountInfo(Activity activity, String loginPlatform, WACallback<WAUser> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        if (waiUser == null) {
            // For a platform the caller names, a missing component gets error 400 on the callback.
            // The failure is logged whether or not a callback exists. The same pattern holds for
            // the authenticate-state, suspend-window, session-invalid and certification methods
            // below.
            if (callback != null) {
                callback.onError(400, "Platform \"" + loginPlatform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "Get account info failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.getAccountInfo(activity, callback);
        }
    }

    public static void queryLoginUserAuthenticateState(Activity activity, String loginPlatform, WACallback<Integer> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + loginPlatform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "Query loginUser authenticate state failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.queryLoginUserAuthenticateState(activity, callback);
        }
    }

    /**
     * 设置 \"切换账号设置弹窗的按钮监听器\"
     */
    public static void setSuspendWindowChangeAccountListener(Activity activity, String loginPlatform, WACallback<WALoginResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + loginPlatform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "Set suspend window change account listener failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.setSuspendWindowChangeAccountListener(activity, callback);
        }
    }

    /**
     * 设置session失效后的监听器
     */
    public static void setSessionInvalidListener(String loginPlatform, WACallback<WAResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + loginPlatform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "Set session invalid listener failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.setSessionInvalidListener(callback);
        }
    }

    /**
     * 提交角色数据
     *
     * @param loginPlatform 登录渠道ID
     * @param data          角色数据
     */
    public static void submitRoleData(String loginPlatform, Activity activity, Map<String, Object> data) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        // No callback exists here, so a missing platform is only logged and the role data goes
        // nowhere.
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "Submit role data failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.submitRoleData(activity, data);
        }
    }

    public static void entryLoginInit(Context context, Intent intent) {
        // Like logout(), this passes the context and intent to every registered USR component. The
        // WAIUser default ignores them.
        Map<String, WAComponent> componentMap = WASdkProperties.getInstance().getComponentsByModule("USR");
        for (WAComponent component : componentMap.values()) {
            WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (waiUser == null) {
                continue;
            }
            waiUser.entryLoginInit(context, intent);
        }
    }

    public static void getUserCenterNotice(Activity activity, WACallback<WAShortUrlResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                // A missing WINGA component gets error 400 on the callback and a log line.
                // showUserCenterNoticeUI does the same.
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA get user center Notice not supported");
        } else {
            waiUser.getUserCenterNoticeData(activity, callback);
        }
    }

    public static void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"WAConstants.CHANNEL_WA\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA show user center ui not supported");
        } else {
            waiUser.showUserCenterNoticeUI(activity, callback);
        }
    }

    /**
     * 查询实名认证信息
     */
    public static void queryUserCertificationInfo(Activity activity, String loginPlatform, WACallback<WACertificationInfo> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent(loginPlatform, "USR");
        if (waiUser == null) {
            if (callback != null) {
                callback.onError(400, "Platform \"" + loginPlatform + "\" not supported!", null, null);
            }
            LogUtil.e("WA_INTERFACE_3.15.2", "Query loginUser authenticate state failed: Platform \"" + loginPlatform + "\" not found");
        } else {
            waiUser.queryUserCertificationInfo(activity, callback);
        }
    }

    public static void openAccountCenter(Activity activity, WAAccountCallback waAccountCallback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        // From here on, a missing WINGA component is only logged and any callback passed is not
        // called. openReview is the one exception.
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA AccountCenter not supported");
            return;
        }
        waiUser.openAccountCenter(activity, waAccountCallback);
    }


    public static void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> waCallback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA RealNameAuth not supported");
            return;
        }
        waiUser.openRealNameAuthManager(activity, waCallback);
    }

    /**
     * The can-open checks answer false when WINGA is missing, which matches what a present
     * component that does not override them returns.
     */
    public static boolean canOpenRealNameAuth(Activity activity) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA RealNameAuth not supported");
            return false;
        }

        return waiUser.canOpenRealNameAuth(activity);
    }

    public static void openAccountSwitchManager(Activity activity, final WACallback<WALoginResult> callback) {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA AccountSwitch not supported");
            return;
        }
        waiUser.openAccountSwitchManager(activity, callback);
    }

    public static boolean canOpenAccountSwitch() {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA canOpenAccountSwitch not supported");
            return false;
        }
        return waiUser.canOpenAccountSwitch();
    }

    public static boolean canOpenAccountManager() {
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA canOpenAccountManager not supported");
            return false;
        }
        return waiUser.canOpenAccountManager();
    }

    /**
     * 外部调用来检查评价
     * @param activity  activity
     * @param callback  callback
     */
    public static void openReview(Activity activity,WACallback<Boolean> callback){
        // The review component is looked up under GOOGLE rather than WINGA. When it is missing,
        // the callback receives error 400 with true as its data value.
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("GOOGLE", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA openReview not supported");
            if (callback != null) {
                callback.onError(400, "WA openReview not supported",true,null);
            }
            return;
        }
        waiUser.openReview(activity,callback);
    }

    public static void openPrivacyAgreementWindow(Activity activity,WACallback<Boolean> callback){
        // Components are initialized from this activity before the WINGA lookup, a step no other
        // method in this class takes.
        WASdkProperties.getInstance().initComponents(activity);

        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA openPrivacyAgreementWindow not supported");
            return;
        }
        waiUser.openPrivacyAgreementWindow(activity, callback);

    }

    public static void openGameReview(Activity activity, WAGameReviewCallback callback){
        // Unlike openReview, this goes to WINGA. A missing component is only logged, and the
        // callback is not called.
        WAIUser waiUser = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (waiUser == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "WAUserProxy" + "--" +"WA openReview not supported");
            return;
        }
        waiUser.openGameReview(activity,callback);
    }
}
