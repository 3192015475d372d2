package com.wa.sdk.common;

/**
 * An activity ad page of a common component.
 */
public class WAActivityAdPage {
}
