package com.wa.sdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wa.sdk.core.WASdkProperties;

/**
 * The device's network state, read through the SDK's application context.
 */
public final class WANetworkManager {

    private static final WANetworkManager INSTANCE = new WANetworkManager();

    public static WANetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * The active network, or null when there is none or the SDK has no context yet.
     */
    public NetworkInfo getCurrentNetwork() {
        Context context = WASdkProperties.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
