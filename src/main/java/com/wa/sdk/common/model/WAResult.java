/*
 * Holds a code and message fixed at construction; subclasses such as WASkuResult reuse this shape.
 */
package com.wa.sdk.common.model;

/**
 * A result code and message.
 */
public class WAResult<T> {

    private final int code;

    private final String message;

    public WAResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
