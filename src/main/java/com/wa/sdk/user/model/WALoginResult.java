/*
 * Holds a finished sign-in as three strings fixed at construction: the SDK user id, the token and
 * the platform's user id, each read through its own getter.
 */
package com.wa.sdk.user.model;

/**
 * A completed sign-in.
 */
public class WALoginResult {

    private final String userId;
    private final String token;
    private final String platformUserId;

    public WALoginResult(String userId, String token, String platformUserId) {
        this.userId = userId;
        this.token = token;
        this.platformUserId = platformUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }
}
