/*
 * Each call looks up the AIHELP/CSC component through WAComponentFactory, which creates it on
 * first use and caches it. The call is forwarded only when that component exists.
 */
package com.wa.sdk.csc;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

/**
 * Static entry point for customer service, on the component registered as AIHELP/CSC.
 */
public final class WACscProxy {

    private static WAICsc component() {
        // Null when no such component is registered or its class fails to load. In that case every
        // proxy call logs this error again.
        WAICsc component = (WAICsc) WAComponentFactory.createComponent("AIHELP", "CSC");
        if (component == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "Customer service module dose not supported");
        }
        return component;
    }

    public static void setSDKLanguage(String language) {
        WAICsc component = component();
        if (component != null) {
            component.setSDKLanguage(language);
        }
    }

    public static boolean isOpenAiHelp() {
        WAICsc component = component();
        // Without a component the answer is false.
        return component != null && component.isOpenAiHelp();
    }

    public static void openAiHelpV2() {
        WAICsc component = component();
        if (component != null) {
            component.openAiHelpV2();
        }
    }

    public static void openGameReviewAiHelp() {
        WAICsc component = component();
        if (component != null) {
            component.openGameReviewAiHelp();
        }
    }

    private WACscProxy() {
    }
}
