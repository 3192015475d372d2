package com.wa.sdk.user.observer;

/**
 * Observes the user's state.
 */
public interface WAUserObserver {
}
