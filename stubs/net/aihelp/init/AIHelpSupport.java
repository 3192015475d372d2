// Stand-in for the AIHelp customer-service SDK (not served by the registry): no service is
// reached. It keeps the init data, language and user config, and reports each opening of
// customer service in the log (tag "AIHelp") with the entrance and the user config.
package net.aihelp.init;

import android.content.Context;
import android.util.Log;

import net.aihelp.config.UserConfig;

public final class AIHelpSupport {

    public static final String TAG = "AIHelp";

    public interface OnAIHelpInitializedCallback {
        void onAIHelpInitialized();
    }

    private static String appId;
    private static String language;
    private static UserConfig userConfig;

    public static void init(Context context, String appKey, String domain, String appId) {
        AIHelpSupport.appId = appId;
        Log.i(TAG, "init appId=" + appId + " domain=" + domain);
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        if (appId != null) {
            callback.onAIHelpInitialized();
        }
    }

    public static void updateSDKLanguage(String language) {
        AIHelpSupport.language = language;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static void show(String entranceId) {
        Log.i(TAG, "show entrance=" + entranceId + " language=" + language + " user: " + userConfig);
    }

    private AIHelpSupport() {
    }
}
