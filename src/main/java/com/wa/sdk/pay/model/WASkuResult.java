package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

/**
 * The answer of an inventory query.
 */
public class WASkuResult extends WAResult<Object> {

    public WASkuResult(int code, String message) {
        super(code, message);
    }
}
