package com.wa.sdk.aihelp;

/**
 * <pre>
 *     desc   : AiHelp 版本记录
 * </pre>
 *
 */

public class AiHelpVersion {
    /**
     * Not final, so any code can reassign it at run time.
     */
    public static String VERSION = "CSC3.15.0";
}
