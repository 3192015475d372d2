package com.wa.sdk.apw;

import android.app.Activity;

/**
 * Base type for app-wall components, registered under module "APW".
 */
public abstract class WAIApw {

    public abstract void showEntryFlowIcon(Activity activity);

    public abstract void hideEntryFlowIcon(Activity activity);
}
