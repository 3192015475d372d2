// Stand-in for the SDK's WINGA common component (a WAICommon): checks and requests runtime
// permissions through the activity and answers the callback when the result comes back through
// WACommonProxy.onRequestPermissionsResult.
package com.wa.sdk.wa.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WAPermissionCallback;

public class WAWingaCommon extends WAICommon {

    static final int REQUEST_CODE = 0x5741;

    private WAPermissionCallback pending;
    private boolean forceRequest;
    private String msgTip;
    private String msgPermission;
    private boolean askedAgain;

    @Override
    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
        checkSelfPermission(activity, permission, false, null, null, callback);
    }

    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean forceRequest,
                                    String msgTip, String msgPermission, WAPermissionCallback callback) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onRequestPermissionResult(new String[]{permission}, new boolean[]{true});
            return;
        }
        pending = callback;
        this.forceRequest = forceRequest;
        this.msgTip = msgTip;
        this.msgPermission = msgPermission;
        askedAgain = false;
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /**
     * Answers the pending check. With forceRequest, a first denial asks again after msgTip (or
     * cancels), a second shows msgPermission and answers denied.
     */
    @Override
    public boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        WAPermissionCallback callback = pending;
        boolean[] granted = new boolean[grantResults.length];
        boolean allGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            granted[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            allGranted &= granted[i];
        }
        if (allGranted || !forceRequest) {
            pending = null;
            callback.onRequestPermissionResult(permissions, granted);
        } else if (!askedAgain) {
            askedAgain = true;
            new AlertDialog.Builder(activity)
                    .setMessage(msgTip)
                    .setPositiveButton("Ask again", (dialog, which) -> activity.requestPermissions(permissions, REQUEST_CODE))
                    .setNegativeButton("Cancel", (dialog, which) -> {
                        pending = null;
                        callback.onCancel();
                    })
                    .show();
        } else {
            pending = null;
            new AlertDialog.Builder(activity)
                    .setMessage(msgPermission)
                    .setPositiveButton("OK", null)
                    .show();
            callback.onRequestPermissionResult(permissions, granted);
        }
        return true;
    }
}
