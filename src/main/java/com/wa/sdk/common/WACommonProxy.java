/*
 * Static facade over the SDK's common module, CMN. Most calls use one cached WINGA component that
 * is created lazily by whichever method runs first. If creation fails, that method logs and
 * returns with no other effect, and the next call tries again. Methods that take a platform name
 * first check that platform's CMN registration in WASdkProperties, then build the component
 * through the factory. Lifecycle callbacks fan out to every platform registered for CMN and skip
 * any the factory cannot build. The four-argument onActivityResult first offers the result to
 * WACallbackManager and passes it to components only when it was not consumed.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

/**
 * <pre>
 *     desc   : 通用代理类。
 * </pre>
 *
 */

public final class WACommonProxy {

    /**
     * Shared WINGA common component, null until the first successful lookup. A failed lookup
     * leaves it null, so each later call retries. Plain static access with no locking.
     */
    private static WAICommon mCommonComponent = null;

    /**
     * 打开日志抓取
     *
     * @param activity 上下文
     */
    public static void enableLogcat(Activity activity) {
        // The same lazy lookup is repeated at the start of each WINGA-backed method below.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.enableLogcat(activity);
    }

    /**
     * 关闭日志抓取
     *
     * @param activity 上下文
     */
    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.disableLogcat(activity);
    }

    // 打印调试信息
    public static void log(String tag, String msg) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.log(tag, msg);
    }

    /**
     * 统一处理事件
     */
    public static void logEvent(String platform, String eventId, long timestamp, String eventDesc){
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.logEvent(platform, eventId, timestamp, eventDesc);
    }

    /**
     * Returns true when WACallbackManager handled this request code. The four-argument overload
     * uses this to decide whether components also see the result.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检测某项权限是否已申请
     */
    public static void checkSelfPermission(Activity activity, String permission, final WAPermissionCallback callback) {
        // When the component cannot be created, the method returns before the callback is ever
        // invoked.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, callback);
    }

    /**
     * 申请权限
     * @param activity 使用权限的activity
     * @param permission 申请的权限名称
     * @param forceRequest 是否强制再次申请
     * @param msgTip 拒绝权限时的确认对话框信息
     * @param msgPermission 前往权限设置的对话框信息
     * @param callback 权限执行结果
     */
    public static void checkSelfPermission(final Activity activity,
                                           final String permission,
                                           final boolean forceRequest,
                                           String msgTip,
                                           String msgPermission,
                                           final WAPermissionCallback callback) {
        // Same lookup as the short overload, but the component gets forceRequest and the two
        // dialog messages as well.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, forceRequest, msgTip, msgPermission, callback);
    }

    public static boolean onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                // false here means the permission result was not handled, because no common
                // component exists.
                return false;
            }
        }
        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

    }

    /**
     * 回调应用更新链接
     */
    public static void getAppUpdateLink(final WACallback<String> callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent("WINGA", "CMN");
            if (mCommonComponent == null) {
                Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
                // Unlike the other WINGA methods, this one reports the missing module to a
                // non-null callback, with code 400, so the caller still gets an answer.
                if (callback != null) {
                    callback.onError(400, "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }
        mCommonComponent.getAppUpdateLink(callback);
    }

    /**
     *  悬浮窗显示隐藏
     */
    public static void floatView(Activity activity, String platform, boolean isShow) {
        // Checks the platform's CMN registration before the factory call; if the platform has
        // none, the factory is not called at all.
        if (WASdkProperties.getInstance().getComponent(platform, "CMN") == null) {
            Log.e("WA_INTERFACE_3.15.2", "Common module dose not supported");
            return;
        }
        // A per-platform component is created on each call and not stored in mCommonComponent.
        WAICommon component = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
        if (component == null) {
            Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
            return;
        }
        component.floatView(activity, isShow);
    }

    // 获取游戏公告信息
    public static void getAnnouncementInfo(Activity activity, String platform) {
        if (WASdkProperties.getInstance().getComponent(platform, "CMN") == null) {
            Log.e("WA_INTERFACE_3.15.2", "Common module dose not supported");
            return;
        }
        WAICommon component = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
        if (component == null) {
            Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
            return;
        }
        component.getAnnouncementInfo(activity);
    }

    /**
     * 获取/显示活动广告页面。
     *
     * @param activity The Activity.
     */
    public static WAActivityAdPage getActivityAdPage(Activity activity, String platform, WACallback<WAResult> callback) {
        // Returns null when the platform has no common module or the component cannot be built, so
        // callers must null-check the page.
        if (WASdkProperties.getInstance().getComponent(platform, "CMN") == null) {
            Log.e("WA_INTERFACE_3.15.2", "Common module dose not supported");
            return null;
        }
        WAICommon component = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
        if (component == null) {
            Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
            return null;
        }
        return component.getActivityAdPage(activity, callback);
    }

    /**
     * 获取埋点实例。
     *
     * @param activity The Activity.
     */
    public static WAActivityAnalytics getActivityAnalytics(Activity activity, String platform) {
        // Returns null under the same two failure conditions as getActivityAdPage.
        if (WASdkProperties.getInstance().getComponent(platform, "CMN") == null) {
            Log.e("WA_INTERFACE_3.15.2", "Common module dose not supported");
            return null;
        }
        WAICommon component = (WAICommon) WAComponentFactory.createComponent(platform, "CMN");
        if (component == null) {
            Log.e("WA_INTERFACE_3.15.2", "Logcat dose not supported");
            return null;
        }
        return component.getActivityAnalytics(activity);
    }

    /**
     * 代理Android生命周期
     */
    public static void onCreate( Activity activity , Bundle savedInstanceState ) {
        // Iterates the keys of the CMN registration map, so each registered platform gets the
        // callback once; an empty map means no calls are made.
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onCreate( activity , savedInstanceState );
            }
        }
    }

    public static void onStart( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onStart( activity );
            }
        }
    }

    public static void onResume( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onResume( activity );
            }
        }
    }

    public static void onPause( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onPause( activity );
            }
        }
    }

    public static void onStop( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onStop( activity );
            }
        }
    }

    public static void onRestart( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onRestart( activity );
            }
        }
    }

    public static void onNewIntent( Activity activity , Intent intent ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onNewIntent( activity , intent );
            }
        }
    }

    public static void onActivityResult(Activity activity,  int requestCode, int resultCode, Intent data) {
        // A result consumed by WACallbackManager stops here and is not passed to any component.
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Otherwise every registered CMN platform gets the result, not only the first that might
        // handle it.
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public static void onDestroy( Activity activity ) {
        for ( String platform : WASdkProperties.getInstance().getComponentsByModule( "CMN" ).keySet() ) {
            WAICommon component = (WAICommon) WAComponentFactory.createComponent( platform, "CMN" );
            if ( component != null ) {
                component.onDestroy( activity );
            }
        }
    }

}
