package com.wa.sdk.user.model;

/**
 * Real-name certification of the signed-in user.
 */
public class WACertificationInfo {
}
