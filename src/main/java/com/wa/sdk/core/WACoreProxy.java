/*
 * Forwards setup and game-user fields to the WASdkProperties singleton. It also keeps a client id
 * for each install in the SDK's config SharedPreferences file.
 */
package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.utils.StringUtil;

import java.util.UUID;

/**
 * Static entry point for the SDK's core state.
 */
public final class WACoreProxy {

    public static void setDebugMode(boolean debugMode) {
        WASdkProperties.getInstance().setDebugMode(debugMode);
    }

    public static void initialize(Context context) {
        WASdkProperties.getInstance().initialize(context);
    }

    public static void setGameUserId(String gameUserId) {
        WASdkProperties.getInstance().setGameUserId(gameUserId);
    }

    public static void setServerId(String serverId) {
        WASdkProperties.getInstance().setServerId(serverId);
    }

    public static void setLevel(int level) {
        WASdkProperties.getInstance().setLevel(level);
    }

    public static void setNickname(String nickname) {
        WASdkProperties.getInstance().setGameUserNickname(nickname);
    }

    /**
     * The client id kept in the SDK's config file; made and saved there the first time.
     */
    public static String getClientId(Context context) {
        // The config file and key come from WAConfig, so every call reads the same stored id.
        WASharedPrefHelper config = WASharedPrefHelper.newInstance(context, WAConfig.SHARE_PRE_CONFIG);
        String clientId = config.getString(WAConfig.SP_KEY_CLIENT_ID, "");
        // An empty stored value counts as missing, so the first call, or a call after app data was
        // cleared, saves a new random UUID. Later calls return that same id.
        if (StringUtil.isEmpty(clientId)) {
            clientId = UUID.randomUUID().toString();
            config.saveString(WAConfig.SP_KEY_CLIENT_ID, clientId);
        }
        return clientId;
    }

    private WACoreProxy() {
    }
}
