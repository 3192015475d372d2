/*
 * Checks the customer-service manager by reading what it logs under the "AIHelp" tag. init must
 * run at most once, and not while the domain meta-data is absent or empty. Each show line must
 * carry the entrance, language and user that the SDK holds. The cache helper writes into the same
 * config preferences that WASdkOnlineParameter reads, so a test sets the switch and the entrance
 * ids through it.
 */
package com.wa.sdk.aihelp.csc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.csc.WACscProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AiHelpCscManagerTest extends SdkTestCase {

    /**
     * Keeps only the messages that start with prefix, in logged order, so "init" and "show" lines
     * can be counted apart.
     */
    private static List<String> aiHelp(String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AIHelp")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    private void cache(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE).edit();
        // Integers go through putInt and any other value is cast to String, so another type throws
        // ClassCastException. commit writes synchronously, so the next read already sees the
        // value.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    @Test
    public void initRunsOnceAndOnlyWithAllThreeKeys() throws Exception {
        String domain = metaData().getString("com.wa.sdk.AIHelp_domain");
        metaData().remove("com.wa.sdk.AIHelp_domain");
        AiHelpCscManager manager = AiHelpCscManager.getInstance();
        manager.init(app);
        assertTrue(aiHelp("init").isEmpty());
        metaData().putString("com.wa.sdk.AIHelp_domain", "");
        manager.init(app);
        assertTrue(aiHelp("init").isEmpty());
        metaData().putString("com.wa.sdk.AIHelp_domain", domain);
        // Two init calls with a complete config must still give exactly one init line.
        manager.init(app);
        manager.init(app);
        assertEquals(List.of("init appId=ea2-aihelp-app domain=localhost"), aiHelp("init"));
    }

    @Test
    public void openFallsBackToClientIdAndUnknownUser() {
        // No game user is set, so the expected line uses the client id as userId, "_unknown" for
        // name and server, and "-1" as WAUserId in customData.
        WACscProxy.openAiHelpV2();
        String clientId = WASdkProperties.getInstance().getClientId();
        String shown = aiHelp("show").get(0);
        assertTrue(shown, shown.startsWith("show entrance=E001 "));
        assertTrue(shown, shown.endsWith(" user: userId=" + clientId + ", userName=_unknown, serverId=_unknown,"
                + " customData={\"WAUserId\":\"-1\",\"WAClientId\":\"" + clientId + "\"}"));
    }

    @Test
    public void openUsesTheGameUserAndConfiguredEntrances() {
        WACscProxy.setSDKLanguage("fr");
        WACoreProxy.setGameUserId("g7");
        WACoreProxy.setNickname("Ann");
        WACoreProxy.setServerId("s2");
        // WASdkOnlineParameter's getKefuEntranceId reads this key, so E777 replaces the E001 that
        // the previous test expects when nothing is cached.
        cache(WAConfig.SP_KEY_CUSTOMER_SERVICE_ENTRANCE_ID, "E777");
        WACscProxy.openAiHelpV2();
        WACscProxy.openGameReviewAiHelp();
        assertTrue(aiHelp("show").get(0).startsWith("show entrance=E777 language=fr user: userId=g7, userName=Ann, serverId=s2,"));
        // No game-review entrance id is cached, so getKefuGameReviewEntranceId gives "" and the
        // expected entrance is E002.
        assertTrue(aiHelp("show").get(1).startsWith("show entrance=E002 "));
    }

    @Test
    public void switchOffStopsOnlyTheCustomerServiceEntrance() {
        // getIsOpenKefuV2 defaults to 1, and caching 0 turns the switch off. Only the
        // customer-service entrance is blocked; the game-review entrance still shows one line.
        cache(WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH_V2, 0);
        assertFalse(WACscProxy.isOpenAiHelp());
        WACscProxy.openAiHelpV2();
        assertTrue(aiHelp("show").isEmpty());
        WACscProxy.openGameReviewAiHelp();
        assertEquals(1, aiHelp("show").size());
    }
}
