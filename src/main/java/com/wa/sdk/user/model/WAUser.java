package com.wa.sdk.user.model;

/**
 * A user of a platform.
 */
public class WAUser {
}
