/*
 * Treats null and zero-length strings as empty; whitespace counts as content.
 */
package com.wa.sdk.common.utils;

public final class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    private StringUtil() {
    }
}
