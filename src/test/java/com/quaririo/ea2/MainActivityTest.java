/*
 * Drives MainActivity under Robolectric from end to end: each test starts from freshly reset SDK
 * state on a GL ES 2.0 device, builds the activity through setup, and takes its engine so that it
 * can call the game's external interfaces as the JS would. Replies to JS, tracked events and SDK
 * debug lines are read back from ShadowLog by tag and prefix, while toasts, dialogs and permission
 * prompts come from Robolectric shadows. Dialog clicks and permission answers go through the
 * helpers in Start. Tests that make the app end its process install an exit trap, which the @After
 * hook removes.
 */
package com.quaririo.ea2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.wa.sdk.TestComponents;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.gg.pay.WAGooglePay;
import com.wa.sdk.pay.WAPayProxy;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's flows, through MainActivity as the host starts it and the game's JS calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * start() sets all three again for every test: the controller drives later lifecycle steps,
     * and the engine is read from the activity's private field.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid engine;

    @Before
    public void start() throws Exception {
        // Must run before the activity is built, so that setup initializes a new SDK instead of
        // reusing static state left by an earlier test.
        TestComponents.reset();
        // Without GL ES 2.0 the activity only shows a toast and skips the rest of its start, as
        // startWithoutGlEs2OnlyToasts expects.
        Start.deviceWithGlEs2();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        engine = Start.engine(activity);
        // Set after setup because the activity turns debug logging off while it starts; several
        // assertions read SDK debug lines.
        LogUtil.setDebugMode(true);
    }

    @After
    public void allowExit() {
        // Removes the exit trap so that later tests and the runner can end normally; the trap's
        // empty checkPermission is what lets this call through.
        System.setSecurityManager(null);
    }

    private void js(String name, String message) {
        // Asserting the result makes a call the engine reports as unhandled fail at once; idling
        // the main looper then runs the work the handler posted, before any assertion reads the
        // logs.
        assertTrue(engine.callFromJs(name, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns, in log order, the messages under the tag that start with the prefix, with the
     * prefix cut off; an empty prefix keeps every message whole.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    private static List<String> toJs() {
        // Only replies addressed to nativeCallback; a reply sent to another callback name is left
        // out, as loginErrorRepliesToTheCallbackName shows.
        return logs(EgretNativeAndroid.TAG, "to JS nativeCallback ");
    }

    private static List<String> tracked() {
        return logs("WATrack", "");
    }

    /**
     * The reply JS receives for one successful binding; tests compare whole messages against it.
     */
    private static final String BOUND = "{\"type\":\"bindAccount\",\"result\":\"success\"}";

    /** Makes System.exit throw, so that a test survives the app ending its process. */
    private static boolean[] trapExit() {
        // A one-element array lets the anonymous manager record the exit while the reference stays
        // effectively final; leaving checkPermission empty lets every other check pass, including
        // the later reset to null.
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        return exited;
    }

    /**
     * Checks the state right after a normal start: the engine's layout is on screen, the SDK is
     * ready with its WINGA user component and payment, and the notification permission has been
     * asked. AIHelp then opens in English.
     */
    @Test
    public void startConfiguresEngineAndSdk() {
        assertEquals(engine.getRootFrameLayout(), shadowOf(activity).getContentView());
        assertTrue(WASdkProperties.getInstance().isInitialized());
        assertTrue(WAComponentFactory.createComponent("WINGA", "USR") instanceof com.wa.sdk.wa.user.WAWingaUser);
        assertTrue(WAPayProxy.isPayServiceAvailable(activity));
        assertEquals(1, WASdkProperties.getInstance().getLoginFlowType());
        assertFalse(engine.config.showFPS);
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        js("openAiHelp", "");
        assertTrue(logs("AIHelp", "show ").get(0).contains("language=en"));
    }

    /**
     * Resets again because start() has already initialized the SDK; the GL ES 1.0 configuration
     * must be set before this second activity is built.
     */
    @Test
    public void startWithoutGlEs2OnlyToasts() throws Exception {
        TestComponents.reset();
        ConfigurationInfo gles1 = new ConfigurationInfo();
        gles1.reqGlEsVersion = 0x10000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles1);
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bare).getContentView());
        assertFalse(WASdkProperties.getInstance().isInitialized());
    }

    /**
     * Even with "cb" as the message, the successful reply arrives through nativeCallback; it
     * carries the SDK user id, and that id also becomes the game user id.
     */
    @Test
    public void loginRepliesToJsAndSetsGameUser() {
        js("login", "cb");
        String userId = WASdkProperties.getInstance().getUserId();
        assertTrue(toJs().get(0).startsWith("{\"type\":\"login\",\"result\":\"success\",\"userId\":\"" + userId + "\""));
        assertEquals(userId, WASdkProperties.getInstance().getGameUserId());
        assertTrue(WASdkProperties.getInstance().isLogin());
    }

    /**
     * This second reset drops the components that start registered, so login fails to load its API
     * and the error reply is addressed to the name given as the message, onLogin.
     */
    @Test
    public void loginErrorRepliesToTheCallbackName() throws Exception {
        TestComponents.reset();
        js("login", "onLogin");
        assertEquals(List.of("{\"type\":\"login\",\"result\":\"error\",\"message\":\"Login api not supported ui login : load api failed\"}"),
                logs(EgretNativeAndroid.TAG, "to JS onLogin "));
    }

    /**
     * The fields, as the expectations read them: t; p; sid 3; item name Gems; product gem100;
     * price 0.99; amount 2. After reset WAGooglePay is not paying, so only the initiated event is
     * tracked and MainActivity logs pay cancel.
     */
    @Test
    public void payTracksAndAnswersUnpaid() {
        js("pay", "t;p;3;Gems;gem100;0.99;2");
        assertEquals("ghw_initiated_purchase {itemName=Gems, itemAmount=2, price=0.99} user=", tracked().get(0));
        assertTrue(logs("MainActivity", "").contains("pay cancel"));
    }

    /**
     * Once paying is on, ghw_purchase follows the initiated event at index 1. The price text 0.990
     * is tracked as 0.99 but stays 0.990, escaped inside the JSON, in the pay success log; the
     * product id gains the ea2_ prefix, and sid 3 is a number.
     */
    @Test
    public void paidPurchaseIsTrackedAndLoggedWithThePriceString() {
        WAGooglePay.setPaying(true);
        js("pay", "t;p;3;Gems;gem100;0.990;2");
        assertEquals("ghw_purchase {itemName=Gems, itemAmount=2, price=0.99} user=", tracked().get(1));
        String result = ShadowLog.getLogsForTag("pay success").get(0).msg;
        assertTrue(result, result.contains("\"WAProductId\":\"ea2_gem100\""));
        assertTrue(result, result.contains("\\\"price\\\":\\\"0.990\\\""));
        assertTrue(result, result.contains("\\\"sid\\\":3"));
    }

    /**
     * After onDestroy the pay service is unavailable, so the call ends at a toast and nothing is
     * tracked.
     */
    @Test
    public void payWithoutServiceOnlyToasts() {
        WAPayProxy.onDestroy();
        js("pay", "t;p;3;Gems;gem100;0.99;2");
        assertEquals("Pay service not available", ShadowToast.getTextOfLatestToast());
        assertTrue(tracked().isEmpty());
    }

    /**
     * The fields are server 5, r9, level 12, nickname Ann, register time 1700 and role type mage.
     * Logging in first gives the role a signed-in user, and the game user id is expected to stay
     * the SDK user id.
     */
    @Test
    public void createRoleSetsRoleAndTracks() {
        js("login", "");
        js("createRole", "5;r9;12;Ann;1700;mage");
        WASdkProperties properties = WASdkProperties.getInstance();
        assertEquals("5", properties.getServerId());
        assertEquals(properties.getUserId(), properties.getGameUserId());
        assertEquals(12, properties.getLevel());
        assertEquals("Ann", properties.getGameUserNickname());
        assertTrue(tracked().get(0).startsWith("ghw_user_create {nickname=Ann, registerTime=1700, roleType=mage}"));
    }

    /**
     * The second BOUND comes from enterGame, which reports the binding made just before; its last
     * field, 1, is tracked as isFirstEnter, and 7 becomes the server id.
     */
    @Test
    public void enterGameTracksAndReportsEachGhgBinding() {
        js("login", "");
        js("bindAccount", "");
        js("enterGame", "7;r1;Ann;12;1");
        assertEquals(List.of(toJs().get(0), BOUND, BOUND), toJs());
        assertEquals("7", WASdkProperties.getInstance().getServerId());
        assertTrue(tracked().get(0).startsWith("ghw_user_import {isFirstEnter=1}"));
    }

    /**
     * None of these calls needs a login. specifyLevelUp tracks the same level event as levelUp
     * plus a ghw_self_lv_ event named with its first field, 4, and the level is 4 at the end.
     */
    @Test
    public void progressEventsAreTracked() {
        js("guideComplete", "");
        js("levelUp", "3;100");
        js("specifyLevelUp", "4;120");
        js("userInfoUpdate", "mage;Ann;2");
        assertEquals(List.of("ghw_self_tutorial_completed {} user=",
                "ghw_level_achieved {vip=3, fighting=100} user=",
                "ghw_level_achieved {vip=4, fighting=120} user=",
                "ghw_self_lv_4 {} user=",
                "ghw_user_info_update {roleType=mage, nickname=Ann, vip=2} user="), tracked());
        assertEquals(4, WASdkProperties.getInstance().getLevel());
    }

    /**
     * The switch is read from shared preferences on each call: once it is set to 0, the second
     * call shows nothing and the count stays at 1.
     */
    @Test
    public void openAiHelpFollowsTheOnlineSwitch() {
        js("openAiHelp", "");
        assertTrue(logs("AIHelp", "show ").get(0).startsWith("entrance=E001"));
        activity.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE).edit()
                .putInt(WAConfig.SP_KEY_CUSTOMER_SERVICE_SWITCH_V2, 0).commit();
        js("openAiHelp", "");
        assertEquals(1, logs("AIHelp", "show ").size());
    }

    /**
     * Depends on the order of the onSuccess debug lines: the third holds the uid, and the fifth
     * holds the short URL, which starts with a local test address.
     */
    @Test
    public void openGameCenterLogsTheNotice() {
        js("login", "");
        js("openGameCenter", "");
        String uid = WASdkProperties.getInstance().getUserId();
        assertEquals("result.getUid(): " + uid, ShadowLog.getLogsForTag("【onSuccess】").get(2).msg);
        assertTrue(ShadowLog.getLogsForTag("【onSuccess】").get(4).msg.startsWith("result.getShortUrl(): http://127.0.0.1:8080/s/"));
    }

    /**
     * Logout resets the server id and signs in again, so JS gets exactly two replies, the first
     * login's and the new one's, and their tokens must differ.
     */
    @Test
    public void logoutClearsTheSessionAndSignsInAgain() throws Exception {
        js("login", "");
        js("createRole", "5;r9;12;Ann;1700;mage");
        js("logoutGame", "");
        assertEquals(WASdkProperties.VALUE_UNKNOWN, WASdkProperties.getInstance().getServerId());
        List<String> sent = toJs();
        assertEquals(2, sent.size());
        assertFalse(new JSONObject(sent.get(0)).getString("token").equals(new JSONObject(sent.get(1)).getString("token")));
    }

    /**
     * The app calls System.exit, which the trap turns into a SecurityException; the test then
     * checks that the activity is finishing and that the engine logged exitGame once.
     */
    @Test
    public void exitGameEndsEngineActivityAndProcess() {
        boolean[] exited = trapExit();
        try {
            js("exitGame", "");
        } catch (SecurityException expected) {
            // the app ended its process
        }
        assertTrue(exited[0]);
        assertTrue(activity.isFinishing());
        assertEquals(1, logs(EgretNativeAndroid.TAG, "exitGame").size());
    }

    /**
     * Before login the binding fails, and the toast shows code 401; after login, BOUND follows the
     * login reply at index 1.
     */
    @Test
    public void bindAccountNeedsASignedInUser() {
        js("bindAccount", "");
        assertEquals("Account binding failure. (code=401)", ShadowToast.getTextOfLatestToast());
        js("login", "");
        js("bindAccount", "");
        assertEquals(BOUND, toJs().get(1));
    }

    /**
     * Choosing R2_INTEGRATION sends nothing to JS, so only the login reply is there; choosing
     * GHG_INTEGRATION sends BOUND and shows a toast.
     */
    @Test
    public void accountManagerReportsOnlyGhgBinds() {
        js("login", "");
        js("accountManager", "");
        assertTrue(Start.click("R2_INTEGRATION"));
        assertEquals(1, toJs().size());
        js("accountManager", "");
        assertTrue(Start.click("GHG_INTEGRATION"));
        assertEquals(BOUND, toJs().get(1));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a null answer it only reports whether any dialog has appeared in this test; otherwise
     * it presses that button and returns the last message sent to JS.
     */
    private String review(String message, String answer) {
        js("gameReview", message);
        if (answer == null) {
            return ShadowAlertDialog.getLatestDialog() == null ? "none" : "shown";
        }
        assertTrue(Start.click(answer));
        List<String> sent = toJs();
        return sent.get(sent.size() - 1);
    }

    /**
     * Each answer sets its own wait in days: No thanks gives 1; Suggestions gives 7 and opens
     * AIHelp at entrance E002; Rate marks the game as reviewed, with a wait of 0. lastPreviewTime
     * echoes the fourth field.
     */
    @Test
    public void gameReviewAnswersCarryTheirWaits() {
        assertEquals("{\"type\":\"gameReview\",\"isGoodReviewed\":0,\"lastPreviewTime\":5000,\"previewWaitDay\":1}",
                review("0;;0;5000", "No thanks"));
        assertEquals("{\"type\":\"gameReview\",\"isGoodReviewed\":0,\"lastPreviewTime\":6000,\"previewWaitDay\":7}",
                review("0;;0;6000", "Suggestions"));
        assertTrue(logs("AIHelp", "show ").get(0).startsWith("entrance=E002"));
        assertEquals("{\"type\":\"gameReview\",\"isGoodReviewed\":1,\"lastPreviewTime\":7000,\"previewWaitDay\":0}",
                review("0;;0;7000", "Rate"));
    }

    /**
     * Reading the fields as reviewed flag, last time, wait days and current time: a leading 1
     * stops the dialog. With a last time of 0 and a one-day wait, 86399999 ms is one short of the
     * 86400000 ms in a day, so no dialog appears, while at 90000000 it does.
     */
    @Test
    public void gameReviewWaitsWholeDaysAndStopsAfterAGoodReview() {
        assertEquals("none", review("1;;0;5000", null));
        assertEquals("none", review("0;0;1;86399999", null));
        assertEquals("shown", review("0;0;1;90000000", null));
    }

    /**
     * Back goes to JS as gameGoBack instead of closing the activity.
     */
    @Test
    public void backKeyGoesToJs() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("{\"type\":\"gameGoBack\"}"), toJs());
        assertFalse(activity.isFinishing());
    }

    /**
     * setup has already resumed once, hence two resume lines after one pause. Destroy ends the
     * process, so the trap is needed; catching RuntimeException also covers its SecurityException.
     */
    @Test
    public void lifecycleReachesEngineAndPayment() {
        controller.pause().resume();
        assertEquals(1, logs(EgretNativeAndroid.TAG, "pause").size());
        assertEquals(2, logs(EgretNativeAndroid.TAG, "resume").size());
        boolean[] exited = trapExit();
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException expected) {
            // the app ended its process
        }
        assertTrue(exited[0]);
        assertFalse(WAPayProxy.isPayServiceAvailable(activity));
    }

    /**
     * register adds the test components; their User claims only request code 7, yet both codes,
     * claimed or not, must reach it.
     */
    @Test
    public void activityResultsReachTheSdkFirst() throws Exception {
        TestComponents.register();
        activity.onActivityResult(TestComponents.CLAIMED, Activity.RESULT_OK, null);
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        assertTrue(TestComponents.calls.contains("user result " + TestComponents.CLAIMED));
        assertTrue(TestComponents.calls.contains("user result 3"));
    }

    /**
     * answerPermission returns false when nothing was requested, so this also checks that start
     * asked for the permission.
     */
    @Test
    public void notificationPermissionGrantIsLogged() {
        assertTrue(Start.answerPermission(activity, true));
        assertTrue(ShadowLog.getLogsForTag("zii-").get(0).msg.endsWith("POST_NOTIFICATIONS--granted"));
    }

    /**
     * A denial first shows a dialog that explains the request; Ask again requests the permission
     * anew, and after the second refusal the log shows denied.
     */
    @Test
    public void notificationPermissionDenialAsksAgainThenIsLogged() {
        assertTrue(Start.answerPermission(activity, false));
        assertEquals("通知权限被拒，为了您方便接收礼包推送消息，请开启通知权限",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(Start.click("Ask again"));
        assertTrue(Start.answerPermission(activity, false));
        assertTrue(ShadowLog.getLogsForTag("zii-").toString(), ShadowLog.getLogsForTag("zii-").get(0).msg.endsWith("POST_NOTIFICATIONS--denied"));
    }
}
