/*
 * Hosts an Egret HTML5 game in a native runtime view and bridges it to the WA SDK for login,
 * payment, account binding, customer service, game reviews and event tracking. onCreate configures
 * the runtime, registers the JS-callable interfaces through setExternalInterfaces, initializes the
 * runtime, and then initializes the SDK and payment. Each JS call arrives as one string, usually
 * semicolon-separated fields, which a handler splits and passes to a method that calls the SDK.
 * Results go back to JS as JSON strings through callExternalInterface, mostly to the
 * "nativeCallback" interface, with a "type" field naming the operation. The logged-in user id and
 * the review timing values live in fields that are shared between these calls.
 */
package com.quaririo.ea2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.track.model.WAEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
   /**
    * Created at the start of onCreate, before either early return, so onPause and onResume can
    * call it even when the GL check or initialize fails.
    */
   private EgretNativeAndroid nativeAndroid;
    private final String TAG = "MainActivity";
    /**
     * Static, so it refers to the most recently created MainActivity instance.
     */
    private static Activity mActivity;
    private Context _context;
    private long mkeyTime = 0;

    
    /**
     * User id from the last successful login, and null until then. onCreateRole and onEnterGame
     * pass it to WACoreProxy.setGameUserId whatever it holds.
     */
    private String _userId;
    
    /**
     * All four review values are overwritten on each openGameReview call. The review callbacks
     * read curPreviewTime again when they fire, so they report the time from the most recent call.
     */
    private static int isGoodReviewed = 0;//用户是否给了好评过
    private static long lastPreviewTime = 0;//上次好评时间
    private static int previewWaitDay;//上次好评返回提示下多少天后可再次弹出提示
    private static long curPreviewTime;//本次的好评时间
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        nativeAndroid = new EgretNativeAndroid(this);

        // Without OpenGL ES 2.0 the method stops here: no content view is set and none of the
        // interface, runtime or SDK setup below runs.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 不显示 FPS 面板
         * Hide the FPS panel
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        /**
         * 禁止使用 native 方式渲染
         * Disable native rendering
         */
        nativeAndroid.config.disableNativeRender = true;
        /**
         * 启动时不清除缓存
         * Keep the cache on start
         */
        nativeAndroid.config.clearCache = false;

        /**
         * 设置等待 Egret Html5 初始化超时时间
         * Set Egret HTML5 initialization timeout time
         */
        nativeAndroid.config.loadingTimeout = 0;

        /**
         * 设置支持全面屏沉浸式能力
         * Enable all-screen immersive mode
         */
        nativeAndroid.config.immersiveMode = true;

        /**
         * 不开启全面屏安全区域适配
         * Disable the cutout safe-area adaptation
         */
        nativeAndroid.config.useCutout = false;

        /**
         * 注册外部接口
         * Register external interfaces
         */
        setExternalInterfaces();

        // The interfaces are already registered at this point. If initialize fails, the content
        // view and all SDK and payment setup below are skipped.
        if (!nativeAndroid.initialize("https://tool.egret-labs.org/Weiduan/game/index1.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Shows the runtime's root layout as the whole activity content.
        setContentView(nativeAndroid.getRootFrameLayout());

        //初始化平台相关参数
        WACoreProxy.setDebugMode(false);
        
        // SDK初始化
        WACoreProxy.initialize(this);
        //支付初始化
        WAPayProxy.initialize(this,new WACallback<WAResult>() {
            // Inventory is queried only after payment initialization succeeds. Its result is only
            // logged, never kept or sent to JS.
            @Override
            public void onSuccess(int code, String s, WAResult waResult) {
                // 初始化成功后查询商品库存
                LogUtil.d(TAG, "支付初始化success");
                WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
                    @Override
                    public void onSuccess(int code, String message, WASkuResult result) {
                        LogUtil.d(TAG, "查询库存商品列表success");
                    }
                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "查询库存商品列表onCancel");
                    }
                    @Override
                    public void onError(int code, String message, WASkuResult result, Throwable e) {
                        LogUtil.d(TAG, "查询库存商品列表onError");
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "支付初始化cancelled.");

            }

            @Override
            public void onError(int i, String s, WAResult waResult, Throwable throwable) {
                LogUtil.d(TAG, "支付初始化error");
            }
        });

        // 登录流程类型
        WAUserProxy.setLoginFlowType(1);
        
        // 通知权限申请（Android 13及以上）
        checkNotificationPermission();

        // 设置SDK语言
        WACscProxy.setSDKLanguage("en");

    }

    @Override
    protected void onPause() {
        super.onPause();

        /**
         * 通知 runtime 进入后台
         * Notify the runtime into the background
         */
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 通知 runtime 回到前台
         * Notify the runtime into the foreground
         */
        nativeAndroid.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 游戏结束销毁游戏前调用此方法
        WAPayProxy.onDestroy();

        // Ends the whole process right after payment cleanup, so nothing from this app keeps
        // running once the activity is destroyed.
        System.exit(0);
    }

    /**
     * Opens the SDK login UI. On success it builds
     * {type:"login",result:"success",userId,platformUserId,token}, stores the user id in _userId
     * and sends the JSON to "nativeCallback", whatever callbackName is. On error it sends
     * {type:"login",result:"error",message} to the interface named by callbackName instead. Cancel
     * only logs, so JS hears nothing. The "login" bridge passes the raw JS message as
     * callbackName, and onLogout passes its own argument.
     */
    public void sdkLogin(final String callbackName) {
        WAUserProxy.loginUI(MainActivity.this, true, new WACallback<WALoginResult>() {
            @Override
            public void onSuccess(int code, String message, WALoginResult result) {
                LogUtil.d("MainActivity", "onSuccess登录成功");

                JSONObject loginResult = new JSONObject();
                try {
                    loginResult.put("type","login");
                    loginResult.put("result","success");
                    loginResult.put("userId",result.getUserId());
                    loginResult.put("platformUserId",result.getPlatformUserId());
                    loginResult.put("token",result.getToken());

                    _userId = result.getUserId();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
               
               // Runs after the try block, so the SDK gets whatever _userId holds at this point.
               WACoreProxy.setGameUserId(_userId);

                nativeAndroid.callExternalInterface("nativeCallback",loginResult.toString());
            }

            @Override
            public void onCancel() {
                LogUtil.d("MainActivity", "onCancel登录取消");
            }

            @Override
            public void onError(int code, String message, WALoginResult result, Throwable e) {
                LogUtil.d("MainActivity", "onError登录错误");
                JSONObject loginResult = new JSONObject();
                try {
                    loginResult.put("type","login");
                    loginResult.put("result","error");
                    loginResult.put("message",message);
                    nativeAndroid.callExternalInterface(callbackName,loginResult.toString());
                } catch (JSONException err) {
                    err.printStackTrace();
                }
            }
        });
    }
    /**
     * Expects seven semicolon-separated fields:
     * type;platform;sid;productName;productId;price;buyCount. For example "t;p;3;Gems;g100;0.99;2"
     * gives sid 3, price 0.99f, buyCount 2 and the SKU "ea2_g100". Too few fields throw
     * ArrayIndexOutOfBoundsException, and a non-numeric sid, price or count throws
     * NumberFormatException. Either way this happens before any event is tracked or payment
     * starts. When the pay service is unavailable only a toast is shown and nothing is parsed.
     */
    public void sdkPay(String payInfo) {
        if (WAPayProxy.isPayServiceAvailable(MainActivity.this)) {
            // String.split drops trailing empty strings, so "t;p;3;Gems;g100;0.99;" yields six
            // elements and strings[6] throws.
            String[] strings = payInfo.split(";");
            String type = strings[0];
            String platform = strings[1];
            int sid = Integer.parseInt(strings[2]);
            String productName = strings[3];
            String productId = strings[4];
            float price = Float.parseFloat(strings[5]);

            Integer buyCount = Integer.parseInt(strings[6]);
            // 扩展字段
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", type);
                jsonObject.put("platform", platform);
                jsonObject.put("sid", sid);
                jsonObject.put("productName", productName);
                jsonObject.put("productId", productId);
                // Putting the float would widen it to a double such as 0.9900000095367431640625
                // for 0.99f. The raw string keeps the text exactly as JS sent it.
                jsonObject.put("price",strings[5]);// 以原字符串传价格
                jsonObject.put("buyCount",buyCount);
            } catch (JSONException err) {
                err.printStackTrace();
            }

            //埋点 ghw_initiated_purchase
            onInitiatedPurchase(productName,buyCount,price);
            // The SDK receives the game's productId prefixed with "ea2_", and the seven parsed
            // fields are passed as the extension JSON string.
            WAPayProxy.payUI(MainActivity.this, "ea2_" + productId,
                    jsonObject.toString(),
                    new WACallback<WAPurchaseResult>() {
                        @Override
                        public void onSuccess(int code, String s, WAPurchaseResult waPurchaseResult) {
                            LogUtil.d("MainActivity","pay success");

                            // ghw_purchase is tracked first, using the values parsed before
                            // payment. The purchase result is then copied into payResult, which is
                            // only logged and not sent to JS. Cancel and error below also just
                            // log.
                            JSONObject payResult = new JSONObject();

                            try {
                                // 埋点 ghw_purchase
                                onPurchaseComplete(productName,buyCount,price);

                                payResult.put("Platform",waPurchaseResult.getPlatform());
                                payResult.put("WAProductId",waPurchaseResult.getWAProductId());
                                payResult.put("ExtInfo",waPurchaseResult.getExtInfo());
                                payResult.put("OrderId",waPurchaseResult.getOrderId());
                                payResult.put("PlatformOrderId",waPurchaseResult.getPlatformOrderId());
                                payResult.put("PriceCurrencyCode",waPurchaseResult.getPriceCurrencyCode());
                                payResult.put("PriceAmountMicros",waPurchaseResult.getPriceAmountMicros());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("pay success",payResult.toString());
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d("MainActivity","pay cancel");
                        }

                        @Override
                        public void onError(int code, String s, WAPurchaseResult waPurchaseResult, Throwable throwable) {
                            LogUtil.d("MainActivity","pay error");
                        }
                    });
        } else {
            Toast.makeText(MainActivity.this, "Pay service not available",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives six fields from "createRole" in the order
     * sid;roleId;level;nickname;registerTime;role. It sets server, user id, level and nickname on
     * the SDK, then tracks ghw_user_create. A non-numeric level throws at parseInt after the
     * server and user id are already set, so no event is tracked.
     */
    public void onCreateRole(String sid,String roleId,String level,String nickname,String registerTime,String role){
        // 设置服务器ID
        WACoreProxy.setServerId(sid);

        // 设置游戏角色ID
        WACoreProxy.setGameUserId(_userId);

        // 设置角色等级
        WACoreProxy.setLevel(Integer.parseInt(level));
        WACoreProxy.setNickname(nickname);

        //  ghw_user_create
        new WAEvent.Builder()
                .setDefaultEventName("ghw_user_create")
                .addDefaultEventValue("nickname", nickname)
                .addDefaultEventValue("registerTime", registerTime)
                .addDefaultEventValue("roleType", role)
                .build().track(MainActivity.this);
    }

    /**
     * Receives five fields from "enterGame" in the order sid;roleId;nickname;level;isFirstEnter.
     * The level sits fourth here but third for createRole. Both level and isFirstEnter must parse
     * as integers. The final queryBoundAccount lets JS learn whether the GHG_INTEGRATION account
     * is already bound.
     */
    public void onEnterGame(String sid,String roleId,String nickname,String level,String isFirstEnter){

        // 设置服务器ID
        WACoreProxy.setServerId(sid);

        // 设置游戏角色ID
        WACoreProxy.setGameUserId(_userId);
        WACoreProxy.setNickname(nickname);
        WACoreProxy.setLevel(Integer.parseInt(level));

        // ghw_user_import
        new WAEvent.Builder()
                .setDefaultEventName("ghw_user_import")
                .addDefaultEventValue("isFirstEnter", Integer.parseInt(isFirstEnter))
                .build().track(MainActivity.this);

        // 查询 GAME HOLLYWOOD 是否已绑定
        queryBoundAccount();
    }
    
    /**
     * Takes no input, and the JS message for "guideComplete" is ignored.
     */
    public void onGuideComplete(){

        // ghw_self_tutorial_completed
        new WAEvent.Builder()
                .setDefaultEventName("ghw_self_tutorial_completed")
                .build().track(MainActivity.this);
    }

    /**
     * The level is stored on the SDK as an int but tracked under the key "vip" as the original
     * string. fighting is sent unparsed. A non-numeric level throws before the event is built.
     */
    public void onLevelUp(String level,String fighting){
        
        WACoreProxy.setLevel(Integer.parseInt(level));

        // ghw_level_achieved
        new WAEvent.Builder()
                .setDefaultEventName("ghw_level_achieved")
                .addDefaultEventValue("vip", level)
                .addDefaultEventValue("fighting", fighting)
                .build().track(MainActivity.this);

    }

    /**
     * Tracks ghw_level_achieved first and then a per-level event, e.g. level "10" gives
     * "ghw_self_lv_10". A non-numeric level throws inside onLevelUp, so neither event is tracked.
     */
    public void onSpecifyLevelUp(String level,String fighting){
        onLevelUp(level,fighting);
        // ghw_self_lv_
        new WAEvent.Builder()
                .setDefaultEventName("ghw_self_lv_" + level)
                .build().track(MainActivity.this);
    }

    /**
     * vip is parsed to an int for the event, so a non-numeric value throws before tracking. role
     * and nickname are sent as given.
     */
    public void onUserInfoUpdate(String role,String nickname,String vip){
        // ghw_user_info_update
        new WAEvent.Builder()
                .setDefaultEventName("ghw_user_info_update")
                .addDefaultEventValue("roleType", role)
                .addDefaultEventValue("nickname", nickname)
                .addDefaultEventValue("vip", Integer.parseInt(vip))
                .build().track(MainActivity.this);
    }

    /**
     * Called by sdkPay before payUI, with the count and price parsed from the payment string.
     */
    public void onInitiatedPurchase(String productName,int count,float price){
        // ghw_initiated_purchase
        new WAEvent.Builder()
                .setDefaultEventName("ghw_initiated_purchase")
                .addDefaultEventValue("itemName", productName)
                .addDefaultEventValue("itemAmount", count)
                .addDefaultEventValue("price", price)
                .build().track(MainActivity.this);
    }

    /**
     * Called only from sdkPay's payment success callback, with the same values as the matching
     * ghw_initiated_purchase event.
     */
    public void onPurchaseComplete(String productName,int count,float price){
        // ghw_purchase
        new WAEvent.Builder()
                .setDefaultEventName("ghw_purchase")
                .addDefaultEventValue("itemName", productName)
                .addDefaultEventValue("itemAmount", count)
                .addDefaultEventValue("price", price)
                .build().track(MainActivity.this);
    }

    /**
     * Registers each JS-callable name with a handler that logs the raw message and forwards it.
     * Handlers that split on ";" index fixed positions. A message with too few fields throws
     * ArrayIndexOutOfBoundsException inside the callback, including one whose last fields are
     * empty, since split drops trailing empties. "login" passes the whole message as sdkLogin's
     * error callback name, and "pay" hands it to sdkPay unsplit.
     */
    private void setExternalInterfaces() {

        /**
         * 外部接口，供JS调用
         * external interfaces for JS
         */
        nativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【登录】", "Get message: " + message);
                sdkLogin(message);
            }
        });

           nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
               @Override
               public void callback(String message) {
                   Log.d("【【支付】", "Get message: " + message);
                   sdkPay(message);
               }
           });

        // 角色创建
        nativeAndroid.setExternalInterface("createRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【createRole】", "Get message: " + message);
                // Six fields are required; see onCreateRole for their order.
                String[] strings = message.split(";");
                //设置用户信息
                onCreateRole(strings[0],strings[1],strings[2],strings[3],strings[4],strings[5]);

            }
        });

        // 进入游戏
        nativeAndroid.setExternalInterface("enterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【enterGame】", "Get message: " + message);
                // Five fields are required, with level in the fourth position unlike createRole.
                String[] strings = message.split(";");
                onEnterGame(strings[0],strings[1],strings[2],strings[3],strings[4]);

            }
        });

        // 新手教程完成
        nativeAndroid.setExternalInterface("guideComplete", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【guideComplete】", "Get message: " + message);
                onGuideComplete();
            }
        });

        // 角色升级
        nativeAndroid.setExternalInterface("levelUp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【levelUp】", "Get message: " + message);
                // Two fields, level;fighting, are required; level must be numeric.
                String[] strings = message.split(";");
                onLevelUp(strings[0],strings[1]);
            }
        });

        // 指定等级升级
        nativeAndroid.setExternalInterface("specifyLevelUp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【specifyLevelUp】", "Get message: " + message);
                String[] strings = message.split(";");
                // Same two fields as levelUp, and level also becomes part of the event name.
                onSpecifyLevelUp(strings[0],strings[1]);
            }
        });

        // 玩家信息同步
        nativeAndroid.setExternalInterface("userInfoUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【userInfoUpdate】", "Get message: " + message);
                // Three fields, role;nickname;vip, are required.
                String[] strings = message.split(";");
                onUserInfoUpdate(strings[0],strings[1],strings[2]);
            }
        });

        // 客服
        nativeAndroid.setExternalInterface("openAiHelp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【openAiHelp】", "Get message: " + message);
                // The message is ignored; the handlers from here through accountManager take no
                // input from JS.
                openAiHelp();
            }
        });

        // 用户中心
        nativeAndroid.setExternalInterface("openGameCenter", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【openGameCenter】", "Get message: " + message);
                openGameCenter();
            }
        });

        // 注销
        nativeAndroid.setExternalInterface("logoutGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【logoutGame】", "Get message: " + message);
                onLogout();
            }
        });

        // 退出游戏
        nativeAndroid.setExternalInterface("exitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【exitGame】", "Get message: " + message);
                onExitGame();
            }
        });

        // 平台账号绑定入口
        nativeAndroid.setExternalInterface("bindAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【bindAccount】", "Get message: " + message);
                onBindPlatformAccount();
            }
        });

        // 账号管理界面
        nativeAndroid.setExternalInterface("accountManager", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【AccountManager】", "Get message: " + message);
                onOpenAccountManager();
            }
        });

        // 1. isGoodReviewed 是否给了好评过
        // 2. lastPreviewTime 上次好评时间
        // 3. previewWaitDay //上次好评返回提示下多少天后可再次弹出提示
        // 4. curPreviewTime 本次的好评查询时间
        // 游戏评价
        nativeAndroid.setExternalInterface("gameReview", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【gameReview】", "Get message: " + message);
                // Four fields, good;last;waitDay;curTime, are required. An empty middle field
                // survives split, so "0;;3;5000" gives last "", which openGameReview replaces with
                // curTime.
                String[] strings = message.split(";");

                openGameReview(strings[0],strings[1],strings[2],strings[3]);
            }
        });

    }

    // 申请 POST_NOTIFICATIONS 权限
    private void checkNotificationPermission() {
        // The notification permission is requested only on API 33 and above; older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WACommonProxy.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS", true, "通知权限被拒，为了您方便接收礼包推送消息，请开启通知权限",
                    "测试权限申请:POST_NOTIFICATIONS，已经被拒绝，请到设置中开启该权限。",
                    new WAPermissionCallback() {
                        @Override
                        public void onRequestPermissionResult(String[] permissions, boolean[] grantResults) {
                            // Pairs each permission with the entry at the same index in
                            // grantResults as granted or denied. The text is only logged.
                            String msg = "Request permission result:\n";
                            if (permissions.length > 0) {
                                for (int i = 0; i < permissions.length; i++) {
                                    msg += permissions[i] + "--" + (grantResults[i] ? "granted" : "denied");
                                }
                            }
                            Log.d("zii-", "onRequestPermissionResult: " + msg);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees the result first. When it reports that it handled the request, the default
        // Activity handling is skipped.
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the SDK after the default handling.
        WACommonProxy.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // 客服
    private void openAiHelp() {
        // 打开客服中心时，先检查是否开启客服功能
        if (WACscProxy.isOpenAiHelp()) {
            // 调用打开客服中心接口
            WACscProxy.openAiHelpV2();
        }
    }

    /**
     * Opens the user center notice UI. The result fields are only logged and nothing is sent to
     * JS.
     */
    private void openGameCenter() {
        WAUserProxy.showUserCenterNoticeUI(this, new WACallback<WAShortUrlResult>() {
            @Override
            public void onSuccess(int code, String message, WAShortUrlResult shortUrlResult) {
                Log.d("【onSuccess】", "code: " + code);
                Log.d("【onSuccess】", "result.getInfo(): " + shortUrlResult.getInfo());
                Log.d("【onSuccess】", "result.getUid(): " + shortUrlResult.getUid());
                Log.d("【onSuccess】", "result.getCharacterId(): " + shortUrlResult.getCharacterId());
                Log.d("【onSuccess】", "result.getShortUrl(): " + shortUrlResult.getShortUrl());
            }

            @Override
            public void onCancel() {
                Log.d("【onCancel】", "");
            }

            @Override
            public void onError(int code, String message, WAShortUrlResult shortUrlResult, Throwable throwable) {
                Log.d("【onError】", "");
            }
        });
    }

    // 查询用户中心公告
    private void getUserCenterNotice() {
        // Fetches the user center notice and logs its character id. Cancel and error are ignored.
        WAUserProxy.getUserCenterNotice(this, new WACallback<WAShortUrlResult>() {
            @Override
            public void onSuccess(int code, String message, WAShortUrlResult shortUrlResult) {
                Log.d("【getCharacterId】", "result.getCharacterId(): " + shortUrlResult.getCharacterId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code, String message, WAShortUrlResult result, Throwable throwable) { }
        });
    }
    
    // 注销
    private void onLogout() {
        // The login cache is cleared before logout, and sdkLogin then shows the login UI again. A
        // successful relogin still reports to "nativeCallback" and updates _userId.
        WAUserProxy.clearLoginCache();
        WAUserProxy.logout();
        // 注销后重新弹出登录
        sdkLogin("");
    }

    // 退出
    private void onExitGame() {
        // Stops the runtime, finishes the activity and ends the process, in that order.
        nativeAndroid.exitGame();
        finish();
        System.exit(0);
    }
    
    // 物理返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, JS is sent {"type":"gameGoBack"} and super.onKeyDown is not called, so the
        // Activity's own back handling that starts there is skipped. All other keys get the
        // default handling.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                gameGoBack();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * JSONObject.put with a non-null name and string value does not fail here, so the message is
     * always sent.
     */
    private void gameGoBack(){
        JSONObject goBackResult = new JSONObject();
                
        try {
            goBackResult.put("type","gameGoBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeAndroid.callExternalInterface("nativeCallback",goBackResult.toString());
    }

    // 账号管理
    private void onOpenAccountManager() {
        // Only bound-account changes are acted on; real-name and login-account changes are
        // ignored.
        WAUserProxy.openAccountManager(MainActivity.this, new WAAccountCallback() {
            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> authResult) {

            }

            @Override
            public void onLoginAccountChanged(WALoginResult loginResult) {

            }

            @Override
            public void onBoundAccountChanged(boolean bound, WABindResult bindResult) {
                Log.i("WA_INTERFACE_3.15.2", "onBoundAccountChanged 回调：" +
                        (bound ? "账号绑定" : "账号解绑") + "\n" +
                        "code: " + bindResult.getCode() +"\n"+
                        "message: " + bindResult.getMessage() +"\n"+
                        "platform: " + bindResult.getPlatform() +"\n"+
                        "platformUserId: " + bindResult.getPlatformUserId());

                // JS and the user are told only about a successful binding of GHG_INTEGRATION with
                // code 200. Unbinding, other platforms or other codes are just logged.
                if (bound && "GHG_INTEGRATION".equals(bindResult.getPlatform())
                        && bindResult.getCode() == 200) {
                    Toast.makeText(MainActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
                    
                    JSONObject bindAccountResult = new JSONObject();
                    try {
                        bindAccountResult.put("type","bindAccount");
                        bindAccountResult.put("result","success");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("【gg】", "绑定成功");
                    nativeAndroid.callExternalInterface("nativeCallback",bindAccountResult.toString());
                    Log.d("【gg】", "数据发送成功");
                }


            }
        });
    }

    // 绑定平台账号
    private void onBindPlatformAccount() {
        // Binding flow for the GHG_INTEGRATION platform. Only onSuccess reports to JS, and it
        // sends bindAccount success without checking the platform or code in waBindResult. Errors
        // show a toast with the SDK code, for example "Account binding failure. (code=500)" for
        // code 500.
        WABindCallback bindCallback = new WABindCallback() {
            @Override
            public void onLoginAccount(String account) {
              Log.d("【绑定账号】","onLoginAccount");
            }

            @Override
            public void onBindingAccount(String platform, String account) {
              Log.d("【绑定账号】","onBindingAccount");
            }

            @Override
            public void onSuccess(int s, String s1, WABindResult waBindResult) {
              Log.d("【绑定账号】","onSuccess");
              
              JSONObject bindAccountResult = new JSONObject();
              try {
                  bindAccountResult.put("type","bindAccount");
                  bindAccountResult.put("result","success");
              } catch (JSONException e) {
                  e.printStackTrace();
              }
              nativeAndroid.callExternalInterface("nativeCallback",bindAccountResult.toString());
            }

            @Override
            public void onCancel() {
              Log.d("【绑定账号】","onCancel");
            }

            @Override
            public void onError(int i, String s, WABindResult waBindResult, Throwable throwable) {
              Log.d("【绑定账号】","onError");
              Toast.makeText(
                      MainActivity.this,
                      "Account binding failure. (code=" + i + ")",
                      Toast.LENGTH_LONG
              ).show();
            }
        };
        WAUserProxy.bindingAccount(MainActivity.this, "GHG_INTEGRATION", "", bindCallback);
    }
    
    // 查询是否已绑定
    private void queryBoundAccount() {
      // Only a successful query with a non-null account list reports anything. Each bound account
      // is logged, and every entry whose platform is GHG_INTEGRATION sends its own bindAccount
      // success message. JS can therefore get one message per matching entry, or none. Cancel and
      // error are silent.
      WAUserProxy.queryBoundAccount(new WACallback<WAAccountResult>() {
          @Override
          public void onSuccess(int code, String message, WAAccountResult result) {
              if (result != null && result.getAccounts() != null) {
                  List<WAAccount> accounts = result.getAccounts();
                  for (int i = 0; i < accounts.size(); i++) {
                      WAAccount account = accounts.get(i);
                      String platform = account.getPlatform();// 平台账号标识
                      Log.i("zii-", "已绑定平台：" + platform
                              + ",platformUserId:" + account.getPlatformUserId());
                      if ("GHG_INTEGRATION".equals(platform)) {
                          Log.i("zii-", "GHG平台已绑定");
                          
                          JSONObject bindAccountResult = new JSONObject();
                          try {
                              bindAccountResult.put("type","bindAccount");
                              bindAccountResult.put("result","success");
                          } catch (JSONException e) {
                              e.printStackTrace();
                          }
                          nativeAndroid.callExternalInterface("nativeCallback",bindAccountResult.toString());
                      }
                  }
              }
          }
          @Override
          public void onCancel() {
          }
          @Override
          public void onError(int code, String message, WAAccountResult result, Throwable e) {
          }
      });
    }
    
    // 游戏评价
    private void openGameReview(String good, String last, String waitDay, String curTime) {
        // A null or empty last time becomes curTime with zero wait days. The elapsed hours are
        // then 0, and 0 < 0 is false, so the prompt opens at once unless the user already gave a
        // good review.
        if(last == null || last.equals("")){
            last = curTime;
            waitDay = "0";
        }
        
        // These parses throw NumberFormatException on non-numeric fields before any check, leaving
        // the earlier static values partly overwritten.
        isGoodReviewed = Integer.parseInt(good);
        lastPreviewTime = Long.parseLong(last);
        previewWaitDay = Integer.parseInt(waitDay);
        curPreviewTime = Long.parseLong(curTime);

        if (isGoodReviewed == 1) {
            //用户已经评价过了，不再自动提示
            return;
        }
        // 距上次提示的小时数未达到等待天数时不弹出
        if ((curPreviewTime - lastPreviewTime) / (1000 * 60 * 60) < previewWaitDay*24) {
            // Times are in milliseconds, and the long division by 3,600,000 truncates to whole
            // hours. For example, a difference of 108,000,000 ms is 30 hours, which is not below 1
            // × 24, so the prompt opens. 20 hours with one wait day returns here.
            return;
        }
        // Each user choice sends a gameReview JSON whose fields mirror the four inputs of the
        // "gameReview" message. lastPreviewTime is curPreviewTime, read when the callback fires.
        // Decline sends 1 wait day, the feedback option sends 7, and a submitted review sends 0
        // with isGoodReviewed 1, which makes later calls return early. An error only logs and
        // sends nothing.
        WAUserProxy.openGameReview(MainActivity.this, new WAGameReviewCallback() {
            @Override
            public void onError(int code, String message) {
               Log.d("WA_INTERFACE_3.15.2", "打开游戏评价失败：" + code + "," + message);
            }

            @Override
            public void onReject() {
                // 用户回复了拒绝
                Log.d("WA_INTERFACE_3.15.2", "游戏评价结果：不，谢谢！");
                
                JSONObject reviewResult = new JSONObject();
                try {
                    reviewResult.put("type","gameReview");
                    reviewResult.put("isGoodReviewed", 0);
                    reviewResult.put("lastPreviewTime", curPreviewTime);
                    reviewResult.put("previewWaitDay", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback",reviewResult.toString());
            }

            @Override
            public void onOpenAiHelp() {
                // 用户选择了打开客服中心
                Log.d("WA_INTERFACE_3.15.2", "游戏评价结果：我要提意见");
                
                JSONObject reviewResult = new JSONObject();
                try {
                    reviewResult.put("type","gameReview");
                    reviewResult.put("isGoodReviewed", 0);
                    reviewResult.put("lastPreviewTime", curPreviewTime);
                    reviewResult.put("previewWaitDay", 7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback",reviewResult.toString());

            }

            @Override
            public void onReviewComplete() {
                Log.d("WA_INTERFACE_3.15.2", "游戏评价结果：提交好评");
                
                JSONObject reviewResult = new JSONObject();
                try {
                    reviewResult.put("type","gameReview");
                    reviewResult.put("isGoodReviewed", 1);
                    reviewResult.put("lastPreviewTime", curPreviewTime);
                    reviewResult.put("previewWaitDay", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback",reviewResult.toString());
            }
        });
    }
}
