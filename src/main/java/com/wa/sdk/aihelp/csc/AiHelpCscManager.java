/*
 * Connects the SDK's customer-service feature to the AIHelp library through one lazily created
 * shared manager. init reads the app key, domain and app id from manifest meta-data and starts
 * AIHelp once. Each open method first rebuilds the AIHelp user profile from the current
 * WASdkProperties values, so the panel shows the latest user id, nickname and server. It then
 * shows an entrance whose id comes from the online client parameters, or a fixed default when that
 * id is empty. openAiHelpV2 is gated by an online switch; openGameReviewAiHelp is not.
 */
package com.wa.sdk.aihelp.csc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.wa.sdk.aihelp.WACscConstants;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.core.WASdkOnlineParameter;

import java.util.HashMap;

import net.aihelp.config.UserConfig;
import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : AiHelp CSC Manager
 * </pre>
 *
 */

public class AiHelpCscManager {

    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static AiHelpCscManager instance;

    /**
     * The whole check-and-create runs under the class lock, so two threads making the first call
     * at once still end up with one manager.
     */
    public static AiHelpCscManager getInstance() {
        synchronized (AiHelpCscManager.class) {
            if (instance == null) {
                instance = new AiHelpCscManager();
            }
            return instance;
        }
    }

    /**
     * Becomes true once init gets past the config checks, and later init calls then return at
     * once. It stays false after a config error, so init can be tried again.
     */
    private boolean initialized = false;

    /**
     * Builds an AIHelp UserConfig from the SDK's current state and sends it with updateUserInfo.
     * customMeta entries are copied after the two id keys, so a customMeta key named WAUserId or
     * WAClientId replaces that value. A null customMeta adds nothing beyond the two ids.
     */
    private void updateUserInfo(HashMap<String, Object> customMeta) {

        JSONObject customData = new JSONObject();
        try {
            String userId = WASdkProperties.getInstance().getUserId();
            String clientId = WASdkProperties.getInstance().getClientId();
            customData.put("WAUserId", userId);
            customData.put("WAClientId", clientId);
            if (customMeta != null) {
                for (String key : customMeta.keySet()) {
                    customData.put(key, customMeta.get(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops filling customData, but the profile is still sent with
            // whatever keys were already put.
            e.printStackTrace();
        }
        // 无游戏用户ID时使用客户端ID
        String userId = WASdkProperties.getInstance().getGameUserId();
        // An empty game user id or the value "-1" makes the client id serve as the AIHelp user id.
        // For example, "-1" with client id "abc" sends "abc".
        if (StringUtil.isEmpty(userId) || userId.equals("-1")) {
            userId = WASdkProperties.getInstance().getClientId();
        }
        // 用户名
        String userName = WASdkProperties.getInstance().getGameUserNickname();
        // 区服
        String serverId = WASdkProperties.getInstance().getServerId();
        // An empty nickname or server id is sent as "_unknown" rather than blank.
        if (StringUtil.isEmpty(userName)) {
            userName = "_unknown";
        }
        if (StringUtil.isEmpty(serverId)) {
            serverId = "_unknown";
        }
        // customData goes to AIHelp as its JSON string form, not as an object.
        UserConfig config = new UserConfig.Builder()
                .setUserId(userId)
                .setUserName(userName)
                .setServerId(serverId)
                .setCustomData(customData.toString())
                .build();
        AIHelpSupport.updateUserInfo(config);
    }

    private static void logInitDone() {
        LogUtil.i(WACscConstants.TAG, "AIHelp elva Initialization Done!");
    }

    /**
     * Starts AIHelp at most once per process. A missing or empty app key, domain or app id logs an
     * error and returns without touching the library.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }

        Bundle bundle = WAUtil.getMataDatasFromManifest(context);
        // All three meta-data entries must be present. This check catches a null or empty bundle
        // and absent keys; entries that are present but empty are caught after getString below.
        if (bundle == null || bundle.isEmpty() || !bundle.containsKey("com.wa.sdk.AIHelp_appKey")
                || !bundle.containsKey("com.wa.sdk.AIHelp_domain") || !bundle.containsKey("com.wa.sdk.AIHelp_appId")) {
            LogUtil.e(WACscConstants.TAG, "WACscApi--initialize failed, AIHelp App Key and Domain and AppID config error!");
            initialized = false;
            return;
        }

        String appKey = bundle.getString("com.wa.sdk.AIHelp_appKey");
        String domain = bundle.getString("com.wa.sdk.AIHelp_domain");
        String appId = bundle.getString("com.wa.sdk.AIHelp_appId");
        if (StringUtil.isEmpty(appKey) || StringUtil.isEmpty(domain) || StringUtil.isEmpty(appId)) {
            LogUtil.e(WACscConstants.TAG, "WACscApi--initialize failed, AIHelp App Key and Domain and AppID config error!");
            initialized = false;
            return;
        }

        try {
            AIHelpSupport.init(context, appKey, domain, appId);
            // The callback is registered right after init and only writes a log line when AIHelp
            // reports that it is ready.
            AIHelpSupport.setOnAIHelpInitializedCallback(() -> logInitDone());
        } catch (Exception e) {
            // Errors from the library are logged and swallowed. The flag below is still set, so
            // later init calls return early.
            LogUtil.i(WACscConstants.TAG, "AIHelp Initialization Error:" + e.getMessage());
            e.printStackTrace();
        }

        initialized = true;
    }

    public void setSdkLanguage(String language) {
        AIHelpSupport.updateSDKLanguage(language);
    }

    /**
     * True for any nonzero value of the online switch; only 0 counts as off.
     */
    public boolean isOpenAiHelp() {
        return WASdkOnlineParameter.getInstance().getClientParameter().getIsOpenKefuV2() != 0;
    }

    /**
     * Does nothing beyond a debug log when the online switch is off. Otherwise it refreshes the
     * user profile before showing, so AIHelp gets current identity data.
     */
    public void openAiHelpV2() {
        if (!isOpenAiHelp()) {
            LogUtil.d(WACscConstants.TAG, "WING background does not turn on AiHelp switch!");
            return;
        }
        updateUserInfo(null);
        String entranceId = WASdkOnlineParameter.getInstance().getClientParameter().getKefuEntranceId();
        // A null or empty online entrance id falls back to E001. For example, "" gives E001, while
        // "E105" is used as is.
        String finalId = TextUtils.isEmpty(entranceId) ? "E001" : entranceId;
        AIHelpSupport.show(finalId);
        // Logs both the raw and the chosen id, so a fallback to the default shows up in the log.
        LogUtil.d(WACscConstants.TAG, "AiHelp open entrance id:" + entranceId + ", final:" + finalId);
    }

    /**
     * Skips the isOpenAiHelp check: it always refreshes user info and shows the game-review
     * entrance, using E002 when the online id is null or empty.
     */
    public void openGameReviewAiHelp() {
        updateUserInfo(null);
        String gameReviewEntranceId = WASdkOnlineParameter.getInstance().getClientParameter().getKefuGameReviewEntranceId();
        String finalId = TextUtils.isEmpty(gameReviewEntranceId) ? "E002" : gameReviewEntranceId;
        AIHelpSupport.show(finalId);
        LogUtil.d(WACscConstants.TAG, "AiHelp Game Review open entrance id:" + gameReviewEntranceId + ", final:" + finalId);
    }

}
