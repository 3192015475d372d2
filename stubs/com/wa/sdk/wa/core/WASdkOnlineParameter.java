// Stand-in for the SDK server's online parameters: no server is asked. The values are read from
// the SDK's config preferences, under the WAConfig keys where the server's answer is cached.
package com.wa.sdk.wa.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.core.WASdkProperties;

public final class WASdkOnlineParameter {

    private static final WASdkOnlineParameter INSTANCE = new WASdkOnlineParameter();

    public static WASdkOnlineParameter getInstance() {
        return INSTANCE;
    }

    public ClientParameter getClientParameter() {
        return new ClientParameter(WASdkProperties.getInstance().getApplicationContext()
                .getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE));
    }

    public static final class ClientParameter {

        private final SharedPreferences preferences;

        ClientParameter(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The customer-service switch, on (1) unless the server turned it off.
         */
        public int getIsOpenKefuV2() {
            return preferences.getInt(WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH_V2, 1);
        }

        public String getKefuEntranceId() {
            return preferences.getString(WAConfig.SP_KEY_CUSTOMER_SERVICE_ENTRANCE_ID, "");
        }

        public String getKefuGameReviewEntranceId() {
            return preferences.getString(WAConfig.SP_KEY_GAME_REVIEW_KEFU_ENTRANCE_ID, "");
        }
    }
}
