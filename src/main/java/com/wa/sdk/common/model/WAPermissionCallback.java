package com.wa.sdk.common.model;

/**
 * Answer of a permission check or request; grantResults is index-aligned with permissions.
 */
public interface WAPermissionCallback {

    void onRequestPermissionResult(String[] permissions, boolean[] grantResults);

    void onCancel();
}
