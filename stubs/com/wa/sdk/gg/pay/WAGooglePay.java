// Stand-in for the Google Play billing component (a WAIPay): no store is reached. The service is
// available from initialize until onDestroy, and every purchase answers unpaid (onCancel) unless
// a test's own call has switched paying on with setPaying(true).
package com.wa.sdk.gg.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.WAIPay;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

import java.util.UUID;

public class WAGooglePay extends WAIPay {

    private static boolean paying = false;

    private boolean available = false;

    /**
     * For tests only: true lets purchases complete.
     */
    public static void setPaying(boolean paying) {
        WAGooglePay.paying = paying;
    }

    @Override
    public void initialize(Activity activity, WACallback<WAResult> callback) {
        available = true;
        callback.onSuccess(200, "Billing ready", new WAResult<>(200, "Billing ready"));
    }

    @Override
    public void queryInventory(WACallback<WASkuResult> callback) {
        if (!available) {
            callback.onError(400, "Billing not ready", null, null);
            return;
        }
        callback.onSuccess(200, "", new WASkuResult(200, ""));
    }

    @Override
    public boolean isPayServiceAvailable(Context context) {
        return available;
    }

    @Override
    public void payUI(Activity activity, String waProductId, String extInfo, WACallback<WAPurchaseResult> callback) {
        if (!available) {
            callback.onError(400, "Billing not ready", null, null);
        } else if (!paying) {
            callback.onCancel();
        } else {
            String orderId = UUID.randomUUID().toString();
            callback.onSuccess(200, "", new WAPurchaseResult("GOOGLE", waProductId, extInfo, orderId,
                    "GPA." + orderId, "USD", 0));
        }
    }

    @Override
    public void onDestroy() {
        available = false;
    }
}
