/*
 * Gathers the hooks a platform's common component may override: logging, permission checks, an
 * update link, a floating view, announcements, ad pages, analytics, and methods named after
 * Activity lifecycle callbacks. None of the defaults answers its callback, and the getters return
 * null. A caller must therefore cope with silence and null from a platform that overrides nothing.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;

/**
 * Base type for per-platform common components. WACommonProxy gets instances from
 * WAComponentFactory under module "CMN". Every method is a no-op or a fixed default, so a
 * platform overrides only what it supports.
 */
public abstract class WAICommon {

    public WAICommon() {
    }

    public void enableLogcat(Activity activity) {
    }

    public void disableLogcat(Activity activity) {
    }

    public void log(String tag, String msg) {
    }

    public void logEvent(String platform, String eventId, long timestamp, String eventDesc) {
    }

    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
    }

    /**
     * Longer form that adds forceRequest and two message strings; the default ignores them and,
     * like the shorter form, never calls back.
     */
    public void checkSelfPermission(Activity activity, String permission, boolean forceRequest,
                                    String msgTip, String msgPermission, WAPermissionCallback callback) {
    }

    /**
     * False means this component did not handle the permission result, and the default always
     * answers false.
     */
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        return false;
    }

    public void getAppUpdateLink(WACallback<String> callback) {
    }

    public void floatView(Activity activity, boolean isShow) {
    }

    public void getAnnouncementInfo(Activity activity) {
    }

    /**
     * Returns null and never calls the callback, so both result paths are empty unless a subclass
     * overrides this.
     */
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        return null;
    }

    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return null;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }
}
