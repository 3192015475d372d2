/*
 * Tracks a sample event and drives pay and customer-service calls, checking through the shared
 * calls list that each reaches its component. The pay path ends in WAGooglePay, whose purchases
 * answer onCancel unless paying is switched on.
 */
package com.wa.sdk.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.TestComponents;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.track.model.WAEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class WAEventTest extends SdkTestCase {

    private final List<String> calls = TestComponents.calls;

    private void trackLevel() {
        // Builds event "lv" with vip=3. The track component records it as "track lv {vip=3}", and
        // WATrack logs it with an empty user.
        new WAEvent.Builder().setDefaultEventName("lv").addDefaultEventValue("vip", 3).build().track(app);
    }

    @Test
    public void eventsReachEveryTrackComponentWhileTrackingIsOn() throws Exception {
        trackLevel();
        assertEquals(List.of("track lv {vip=3}"), calls);
        assertEquals("lv {vip=3} user=", ShadowLog.getLogsForTag("WATrack").get(0).msg);
        WASdkProperties.getInstance().setTrackingEnable(false);
        trackLevel();
        // With tracking off, the second event records nothing, so the count stays at 1.
        assertEquals(1, calls.size());
        // Every initialize turns tracking back on.
        TestComponents.reset();
        WACoreProxy.initialize(app);
        TestComponents.register();
        trackLevel();
        assertEquals(List.of("track lv {vip=3}"), calls);
    }

    @Test
    public void payAndCustomerServiceReachTheirComponents() {
        // WAGooglePay.initialize answers success 200 and makes billing available. payUI then
        // answers onCancel because paying is off, which gives "success 200", "cancel".
        WAPayProxy.initialize(activity, TestComponents.recorder());
        WAPayProxy.payUI(activity, "ea2_gem", "{}", TestComponents.recorder());
        assertEquals(List.of("success 200", "cancel"), calls);
        // WAGooglePay reports the service as available from initialize until onDestroy.
        assertTrue(WAPayProxy.isPayServiceAvailable(app));
        assertTrue(WACscProxy.isOpenAiHelp());
    }

    @Test
    public void withoutComponentsPayAnswers400AndCustomerServiceIsOff() throws Exception {
        // After reset neither a GOOGLE pay component nor a customer-service component is found.
        // Both pay calls answer 400, and isOpenAiHelp gives false.
        TestComponents.reset();
        WAPayProxy.initialize(activity, TestComponents.recorder());
        WAPayProxy.payUI(activity, "ea2_gem", "{}", TestComponents.recorder());
        assertEquals(List.of("error 400 Platform \"GOOGLE\" not found module named \"PAY\"",
                "error 400 Platform \"GOOGLE\" not found module named \"PAY\""), calls);
        assertFalse(WAPayProxy.isPayServiceAvailable(app));
        assertFalse(WACscProxy.isOpenAiHelp());
    }
}
