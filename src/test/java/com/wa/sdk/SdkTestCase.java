package com.wa.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wa.sdk.core.WACoreProxy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK as a caller starts it: fresh static state, then WACoreProxy.initialize, and the caller's
 * own components registered (TestComponents).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    protected Application app;
    protected Activity activity;

    @Before
    public void initializeSdk() throws Exception {
        TestComponents.reset();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (initializes()) {
            WACoreProxy.initialize(app);
            TestComponents.register();
        }
    }

    /** False for a test of the SDK before initialize, when no component is registered yet. */
    protected boolean initializes() {
        return true;
    }

    /** The app's manifest meta-data, as the SDK reads it. */
    protected Bundle metaData() throws Exception {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }
}
