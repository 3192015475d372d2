package com.wa.sdk;

/**
 * The analytics instance of a common component.
 */
public class WAActivityAnalytics {
}
