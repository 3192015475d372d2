/*
 * Declares what a payment component must provide, from setup through inventory, availability and
 * the purchase screen to teardown. Results are reported through WACallbacks typed with the result
 * classes.
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

/**
 * Base type for payment components, registered under module "PAY".
 */
public abstract class WAIPay {

    public abstract void initialize(Activity activity, WACallback<WAResult> callback);

    public abstract void queryInventory(WACallback<WASkuResult> callback);

    /**
     * The only synchronous answer in this type; WAPayProxy falls back to false when there is no
     * component.
     */
    public abstract boolean isPayServiceAvailable(Context context);

    public abstract void payUI(Activity activity, String waProductId, String extInfo, WACallback<WAPurchaseResult> callback);

    /**
     * Takes no arguments, so an implementation must release whatever it kept from initialize on
     * its own.
     */
    public abstract void onDestroy();
}
