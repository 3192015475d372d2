package com.wa.sdk.user.model;

/**
 * A completed sign-in.
 */
public class WALoginResult {

    private final String code;
    private final String userId;
    private final String token;
    private final String platformUserId;
    private final String platformToken;

    public WALoginResult(String code, String userId, String token, String platformUserId, String platformToken) {
        this.code = code;
        this.userId = userId;
        this.token = token;
        this.platformUserId = platformUserId;
        this.platformToken = platformToken;
    }

    public String getCode() {
        return code;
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

    public String getPlatformToken() {
        return platformToken;
    }
}
