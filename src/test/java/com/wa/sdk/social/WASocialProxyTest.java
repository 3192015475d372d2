/*
 * Sends social and app-wall calls through WASocialProxy and WAApwProxy to the TESTER component,
 * then checks the shared calls list, the return codes and the interface log. Unknown platforms are
 * expected to answer with 400, false or a logged failure instead of throwing.
 */
package com.wa.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.TestComponents;
import com.wa.sdk.apw.WAApwProxy;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class WASocialProxyTest extends SdkTestCase {

    private final List<String> calls = TestComponents.calls;

    @Test
    public void callsReachTheRegisteredSocialComponent() {
        WASocialProxy.share(activity, "TESTER", null, "ext", TestComponents.recorder());
        // The component's share line is recorded first and the callback's success code second.
        assertEquals(List.of("share false ext", "success 200"), calls);
        assertEquals(200, WASocialProxy.displayAchievement(activity, "TESTER"));
        assertTrue(WASocialProxy.isGameSignedIn(activity, "TESTER"));
        assertTrue(WASocialProxy.isAvailable("TESTER"));
    }

    @Test
    public void missingSocialComponentAnswers400OrFalse() {
        WASocialProxy.share(activity, "NONE", null, "ext", TestComponents.recorder());
        // The Graph query names no platform, yet its expected error names FACEBOOK, so it is
        // routed to that platform.
        WASocialProxy.queryFBGraphObjects(activity, "t", TestComponents.recorder());
        assertEquals(List.of("error 400 Platform \"NONE\" not found module named \"SOC\"",
                "error 400 Platform \"FACEBOOK\" not found module named \"SOC\""), calls);
        assertEquals(400, WASocialProxy.displayAchievement(activity, "NONE"));
        assertFalse(WASocialProxy.isGameSignedIn(activity, "NONE"));
        WASocialProxy.openGroupPage(activity, "NONE", "g", "");
        // The expected failure is the third entry under the interface log tag.
        assertEquals("Open group page failed: Platform \"NONE\" not found",
                ShadowLog.getLogsForTag("WA_INTERFACE_3.15.2").get(2).msg);
        // A registered class that can't be loaded counts as missing.
        assertFalse(WASocialProxy.isAvailable("BROKEN"));
    }

    @Test
    public void currentChannelIsTheFirstNonWingaPlatform() {
        // BROKEN is expected as the current channel even though isAvailable gives false for it.
        assertEquals("BROKEN", WASocialProxy.getCurrChannel());
    }

    @Test
    public void appWallReachesTheRegisteredComponent() throws Exception {
        WAApwProxy.showEntryFlowIcon(activity);
        WAApwProxy.hideEntryFlowIcon(activity);
        assertEquals(List.of("showEntryFlowIcon", "hideEntryFlowIcon"), calls);
        // After reset no app-wall component exists, so the call records nothing and its message is
        // the first entry under the tag.
        TestComponents.reset();
        WAApwProxy.showEntryFlowIcon(activity);
        assertTrue(calls.isEmpty());
        assertEquals("App wall module dose not supported", ShadowLog.getLogsForTag("WA_INTERFACE_3.15.2").get(0).msg);
    }
}
