/*
 * Declares three notifications: a real-name result, a new login, and a binding change with its
 * bound flag and result.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * Changes made in the account manager.
 */
public interface WAAccountCallback {

    void onRealNameAuthChanged(WAResult<WACertificationInfo> authResult);

    void onLoginAccountChanged(WALoginResult loginResult);

    void onBoundAccountChanged(boolean bound, WABindResult bindResult);
}
