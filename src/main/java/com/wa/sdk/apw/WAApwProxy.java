/*
 * Static entry points for the app wall. Each call asks WAComponentFactory for the APW module of
 * the WAAPW platform. If the module is absent it logs an error and returns; otherwise it passes
 * the activity on to show or hide the entry icon.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

/**
 * <pre>
 *     desc   : App Wall Proxy 。
 * </pre>
 *
 */

public final class WAApwProxy {

    /**
     * 显示应用墙入口图标
     */
    public static void showEntryFlowIcon(Activity activity) {
        // The component is looked up on every call rather than cached in a field.
        WAIApw component = (WAIApw) WAComponentFactory.createComponent(
                 "WAAPW", "APW" );
        if (component == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "App wall module dose not supported");
            return;
        }
        component.showEntryFlowIcon(activity);
    }

    /**
     * 隐藏应用墙入口图标
     */
    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw component = (WAIApw) WAComponentFactory.createComponent(
                 "WAAPW", "APW" );
        if (component == null) {
            LogUtil.e("WA_INTERFACE_3.15.2", "App wall module dose not supported");
            return;
        }
        component.hideEntryFlowIcon(activity);
    }

}
