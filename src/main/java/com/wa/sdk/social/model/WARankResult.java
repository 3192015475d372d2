package com.wa.sdk.social.model;

/**
 * A social platform's data type, filled by the platform component.
 */
public class WARankResult {
}
