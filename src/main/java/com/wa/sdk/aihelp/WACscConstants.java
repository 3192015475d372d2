/*
 * Holds the customer-service log tag; the private constructor blocks instantiation.
 */
package com.wa.sdk.aihelp;

public final class WACscConstants {

    public static final String TAG = "WA_AIHELP_CSC";

    private WACscConstants() {
    }
}
