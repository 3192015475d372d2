/*
 * Wraps android.util.Log behind one static debug switch and turns a throwable's stack trace into a
 * string.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK log. Debug and info lines are written only in debug mode; warnings and errors always.
 */
public final class LogUtil {

    /**
     * Starts false, so d and i write nothing until setDebugMode(true) is called.
     */
    private static boolean sDebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void d(String tag, String msg) {
        if (sDebugMode) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebugMode) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the trace with its causes into the StringWriter, which toString
        // then returns whole.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    private LogUtil() {
    }
}
