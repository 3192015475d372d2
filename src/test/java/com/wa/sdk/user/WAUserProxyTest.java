/*
 * Checks WAUserProxy login, lookup, logout, account switch and account-window calls against
 * TestComponents, which records each call in the shared calls list. Some platforms are expected to
 * get their ext info wrapped in JSON. Platforms that are not found are expected to answer with
 * error codes, and WINGA is expected to receive the account calls.
 */
package com.wa.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.TestComponents;
import com.wa.sdk.core.WASdkProperties;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class WAUserProxyTest extends SdkTestCase {

    private final List<String> calls = TestComponents.calls;

    @Test
    public void loginWrapsExtInfoForYsdkAndWebLoginPlatforms() {
        // YSDK_QQ and GHG_INTEGRATION get their ext info wrapped as JSON with platform and
        // realExtInfo, and null becomes "". TESTER gets "plain" unchanged.
        WAUserProxy.login(activity, "YSDK_QQ", TestComponents.recorder(), "abc");
        WAUserProxy.login(activity, "GHG_INTEGRATION", TestComponents.recorder(), null);
        WAUserProxy.login(activity, "TESTER", TestComponents.recorder(), "plain");
        assertEquals(List.of("login {\"platform\":\"YSDK_QQ\",\"realExtInfo\":\"abc\"}", "success 200",
                "login {\"platform\":\"GHG_INTEGRATION\",\"realExtInfo\":\"\"}", "success 200",
                "login plain", "success 200"), calls);
    }

    @Test
    public void missingPlatformsAnswerMinus102ForLoginAnd400ForLookups() throws Exception {
        // The same unknown platform gives -102 from login but 400 from getAccountInfo, each with
        // its own message.
        WAUserProxy.login(activity, "NONE", TestComponents.recorder(), "");
        WAUserProxy.getAccountInfo(activity, "NONE", TestComponents.recorder());
        assertEquals(List.of("error -102 Login api not supported for NONE platform : load api failed",
                "error 400 Platform \"NONE\" not supported!"), calls);
        assertFalse(WAUserProxy.isAvailable("NONE"));
        assertTrue(WAUserProxy.isAvailable("TESTER"));
    }

    @Test
    public void uiLoginWithoutWingaAnswersMinus102() throws Exception {
        TestComponents.reset();
        // After reset no WINGA user component exists, so UI login fails with -102.
        WAUserProxy.loginUI(activity, true, TestComponents.recorder());
        assertEquals(List.of("error -102 Login api not supported ui login : load api failed"), calls);
    }

    @Test
    public void logoutReachesEveryUserComponent() {
        WASdkProperties.getInstance().setUserId("42");
        // Clears what setUserId recorded, so only logout lines are counted.
        calls.clear();
        WAUserProxy.logout();
        // The test component stands under four platforms; WINGA logs the SDK's user out.
        assertEquals(Collections.nCopies(4, "logout"), calls);
        assertEquals(WASdkProperties.VALUE_INVALID, WASdkProperties.getInstance().getUserId());
    }

    @Test
    public void switchAccountLogsOutThenLogsIn() {
        // Switching on TESTER logs out under all four platforms, then logs in with null ext info,
        // which is recorded as "login null".
        WAUserProxy.switchAccount(activity, "TESTER", TestComponents.recorder());
        assertEquals(List.of("logout", "logout", "logout", "logout", "login null", "success 200"), calls);
        calls.clear();
        // QIHU360 is expected to take switchAccount itself, with no logout or login recorded.
        WAUserProxy.switchAccount(activity, "QIHU360", TestComponents.recorder());
        assertEquals(List.of("switchAccount"), calls);
    }

    @Test
    public void accountCallsAreHandedToWinga() throws Exception {
        // Records under WINGA's user component, so each account-window call lands in calls; each
        // can* check is expected to give true.
        TestComponents.recordWingaUser();
        WAUserProxy.openAccountCenter(activity, null);
        WAUserProxy.openRealNameAuthManager(activity, null);
        WAUserProxy.openAccountSwitchManager(activity, null);
        WAUserProxy.openPrivacyAgreementWindow(activity, null);
        assertEquals(List.of("openAccountCenter", "openRealNameAuthManager", "openAccountSwitchManager",
                "openPrivacyAgreementWindow"), calls);
        assertTrue(WAUserProxy.canOpenRealNameAuth(activity));
        assertTrue(WAUserProxy.canOpenAccountSwitch());
        assertTrue(WAUserProxy.canOpenAccountManager());
    }

    @Test
    public void currentChannelSkipsWingaWechatAndQq() {
        // The expected current channel is QIHU360 rather than WINGA.
        assertEquals("QIHU360", WAUserProxy.getCurrChannel());
    }
}
