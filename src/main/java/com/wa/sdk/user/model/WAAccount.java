/*
 * Holds an immutable pair, fixed in the constructor: a platform name and the user id on that
 * platform.
 */
package com.wa.sdk.user.model;

/**
 * A platform account bound to the signed-in user.
 */
public class WAAccount {

    private final String platform;

    private final String platformUserId;

    public WAAccount(String platform, String platformUserId) {
        this.platform = platform;
        this.platformUserId = platformUserId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }
}
