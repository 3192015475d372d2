package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * The result of a binding: the platform and the account bound there.
 */
public class WABindResult extends WAResult<Object> {

    private final String platform;

    private final String platformUserId;

    public WABindResult(int code, String message, String platform, String platformUserId) {
        super(code, message);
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
