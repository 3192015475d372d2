/*
 * Forwards each payment call to the GOOGLE/PAY component from WAComponentFactory. The component is
 * looked up on every call but created only once and then cached.
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

/**
 * Static entry point for payment, on the component registered as GOOGLE/PAY. Without one,
 * callbacks get onError(400, ...) and the availability check answers false.
 */
public final class WAPayProxy {

    /**
     * This message is shared by every not-supported error below.
     */
    private static final String NOT_SUPPORTED = "Platform \"GOOGLE\" not found module named \"PAY\"";

    private static WAIPay component() {
        return (WAIPay) WAComponentFactory.createComponent("GOOGLE", "PAY");
    }

    public static void initialize(Activity activity, WACallback<WAResult> callback) {
        WAIPay pay = component();
        if (pay == null) {
            // Answered synchronously, before returning, with code 400, this message, and a null
            // result and throwable.
            callback.onError(400, NOT_SUPPORTED, null, null);
            return;
        }
        // From here on the component owns the callback and decides when it is answered.
        pay.initialize(activity, callback);
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        WAIPay pay = component();
        if (pay == null) {
            callback.onError(400, NOT_SUPPORTED, null, null);
            return;
        }
        pay.queryInventory(callback);
    }

    public static boolean isPayServiceAvailable(Context context) {
        WAIPay pay = component();
        // False without a component; the context is then never used.
        return pay != null && pay.isPayServiceAvailable(context);
    }

    public static void payUI(Activity activity, String waProductId, String extInfo, WACallback<WAPurchaseResult> callback) {
        WAIPay pay = component();
        if (pay == null) {
            callback.onError(400, NOT_SUPPORTED, null, null);
            return;
        }
        pay.payUI(activity, waProductId, extInfo, callback);
    }

    public static void onDestroy() {
        // If no earlier call created the component, this lookup creates and initializes it only to
        // destroy it. The destroyed instance stays cached, so later calls reach that same object.
        WAIPay pay = component();
        if (pay != null) {
            pay.onDestroy();
        }
    }

    private WAPayProxy() {
    }
}
