/*
 * Immutable record of one purchase, set whole in the constructor and read only through getters.
 */
package com.wa.sdk.pay.model;

/**
 * A completed purchase.
 */
public class WAPurchaseResult {

    private final String platform;
    private final String waProductId;
    private final String extInfo;
    private final String orderId;
    private final String platformOrderId;
    private final String priceCurrencyCode;
    /**
     * Price in millionths of the currency unit, so 4990000 with currency code USD is 4.99.
     */
    private final long priceAmountMicros;

    /**
     * Five String parameters sit next to each other, and swapping two still compiles, so check the
     * order when calling.
     */
    public WAPurchaseResult(String platform, String waProductId, String extInfo, String orderId,
                            String platformOrderId, String priceCurrencyCode, long priceAmountMicros) {
        this.platform = platform;
        this.waProductId = waProductId;
        this.extInfo = extInfo;
        this.orderId = orderId;
        this.platformOrderId = platformOrderId;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The getter is spelled getWAProductId while the field is waProductId.
     */
    public String getWAProductId() {
        return waProductId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
