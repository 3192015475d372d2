/*
 * Drives WACommonProxy against components that TestComponents registers, which append to the
 * shared calls list, and then compares that list. Permission checks reach WAWingaCommon, which
 * answers synchronously when the permission is already granted. Other calls go to the common
 * component of the named platform. A platform without one is expected to record nothing and give
 * null results.
 */
package com.wa.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.pm.PackageManager;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.TestComponents;
import com.wa.sdk.common.model.WAPermissionCallback;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class WACommonProxyTest extends SdkTestCase {

    private final List<String> calls = TestComponents.calls;

    @Test
    public void permissionChecksGoToWinga() {
        // Robolectric grants CAMERA, so WAWingaCommon.checkSelfPermission answers at once with
        // [true], with no request or dialog; the callback has already run before the assertion.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        WACommonProxy.checkSelfPermission(activity, "android.permission.CAMERA", new WAPermissionCallback() {
            @Override
            public void onRequestPermissionResult(String[] permissions, boolean[] grantResults) {
                calls.add(Arrays.toString(permissions) + Arrays.toString(grantResults));
            }

            @Override
            public void onCancel() {
            }
        });
        assertEquals(List.of("[android.permission.CAMERA][true]"), calls);
        // Request code 1 differs from WAWingaCommon.REQUEST_CODE and no check is pending, so the
        // call answers false, meaning unhandled.
        assertFalse(WACommonProxy.onRequestPermissionsResult(activity, 1, new String[0], new int[0]));
    }

    @Test
    public void platformCallsNeedARegisteredCommonComponent() {
        WACommonProxy.floatView(activity, "TESTER", true);
        WACommonProxy.floatView(activity, "NONE", true);
        assertEquals(List.of("floatView true"), calls);
        assertNotNull(WACommonProxy.getActivityAdPage(activity, "TESTER", null));
        assertNull(WACommonProxy.getActivityAdPage(activity, "NONE", null));
        assertNull(WACommonProxy.getActivityAnalytics(activity, "NONE"));
    }

    @Test
    public void lifecycleReachesEveryCommonComponent() {
        WACommonProxy.onResume(activity);
        assertEquals(List.of("onResume"), calls);
    }

    @Test
    public void activityResultsReachCommonComponentsUnlessClaimed() {
        WACommonProxy.onActivityResult(activity, 3, 0, null);
        // Only the last entry is checked, since other components may record before the common one.
        assertEquals("common result 3", calls.get(calls.size() - 1));
        calls.clear();
        // A request code that a user component claims is expected to reach only that component, so
        // no common result is recorded.
        WACommonProxy.onActivityResult(activity, TestComponents.CLAIMED, 0, null);
        assertEquals(List.of("user result " + TestComponents.CLAIMED), calls);
    }

    @Test
    public void appUpdateLinkWithoutWingaAnswers400() throws Exception {
        // After reset no WINGA common component is registered, so the expected answer is error 400
        // naming module CMN.
        TestComponents.reset();
        WACommonProxy.getAppUpdateLink(TestComponents.recorder());
        assertEquals(List.of("error 400 WINGA platform not support module CMN"), calls);
    }
}
