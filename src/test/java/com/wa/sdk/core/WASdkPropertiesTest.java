/*
 * Covers WASdkProperties from initialize onward. That includes the meta-data checks, the merging
 * of component configs by platform and module, the login flow type, user and server state, the
 * client id and the collected device info. Each test calls initialize() itself, so it can change
 * meta-data or properties first. A failed initialize is expected to succeed on retry once the
 * meta-data is complete.
 */
package com.wa.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.wa.sdk.SdkTestCase;
import com.wa.sdk.TestComponents;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.WASharedPrefHelper;

import org.json.JSONObject;
import org.junit.Test;

public class WASdkPropertiesTest extends SdkTestCase {

    private WASdkProperties properties;

    @Override
    protected boolean initializes() {
        return false;
    }

    private void initialize() {
        // The singleton is taken before initializing, so properties is set even when initialize
        // throws, as the first test relies on.
        properties = WASdkProperties.getInstance();
        WACoreProxy.initialize(app);
    }

    @Test
    public void initializeChecksMetaDataAndRetriesAfterAThrow() throws Exception {
        String appKey = metaData().getString("com.wa.sdk.APP_KEY");
        metaData().remove("com.wa.sdk.APP_KEY");
        try {
            initialize();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Meta-data config error: missing \"com.wa.sdk.APP_KEY\"", e.getMessage());
        }
        // The failed call leaves the SDK uninitialized, yet WINGA's USR component is already
        // known. Component configs are therefore expected to be read before the APP_KEY check.
        assertFalse(properties.isInitialized());
        assertTrue(properties.isComponentSupported("WINGA", "USR"));
        metaData().putString("com.wa.sdk.APP_KEY", appKey);
        initialize();
        assertTrue(properties.isInitialized());
        assertEquals(appKey, properties.getSdkAppKey());
        assertEquals("http://127.0.0.1:8080", properties.getSdkRequestBaseUrl());
    }

    @Test
    public void initializeWithoutMetaDataThrows() throws Exception {
        // With no meta-data at all, the expected message names no key.
        metaData().clear();
        try {
            initialize();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Meta-data config error", e.getMessage());
        }
    }

    @Test
    public void everyImplConfigIsMergedAndCountsInTheFingerId() {
        initialize();
        // The expected finger id has four underscore-joined parts. After initialize alone, only
        // WINGA supplies a USR component, and the Google pay class comes from a merged config.
        assertEquals("3.15.2_3.15.0_3.15.2_3.15.2", properties.getSdkFingerId());
        assertEquals("[WINGA]", properties.getComponentsByModule("USR").keySet().toString());
        assertFalse(properties.isComponentSupported("GHG_INTEGRATION", "USR"));
        assertEquals("com.wa.sdk.gg.pay.WAGooglePay", properties.getComponent("GOOGLE", "PAY").getClassName());
    }

    @Test
    public void webLoginPlatformsShareOneEntry() throws Exception {
        initialize();
        TestComponents.register();
        // After register, WEB_LOGIN and GHG_INTEGRATION are expected to give the very same USR
        // entry and the same platform map. R2_INTEGRATION has USR but no PAY, and an empty
        // platform name matches nothing.
        assertSame(properties.getComponent("WEB_LOGIN", "USR"), properties.getComponent("GHG_INTEGRATION", "USR"));
        assertTrue(properties.isComponentSupported("R2_INTEGRATION", "USR"));
        assertFalse(properties.isComponentSupported("R2_INTEGRATION", "PAY"));
        assertFalse(properties.isComponentSupported("", "USR"));
        assertSame(properties.getCompoentsByPlatform("WEB_LOGIN"), properties.getCompoentsByPlatform("GHG_INTEGRATION"));
    }

    @Test
    public void loginFlowTypeIsKeptAcrossInitialize() throws Exception {
        // The value is set on the singleton before initialize, to check that initialize keeps it.
        WASdkProperties.getInstance().setLoginFlowType(2);
        initialize();
        // Trace: 2 is set, then 3 leaves it at 2, and a reset plus initialize keeps 2. Then 1
        // replaces it and also survives a reset plus initialize.
        properties.setLoginFlowType(3);
        assertEquals(2, properties.getLoginFlowType());
        TestComponents.reset();
        initialize();
        assertEquals(2, properties.getLoginFlowType());
        properties.setLoginFlowType(1);
        TestComponents.reset();
        initialize();
        assertEquals(1, properties.getLoginFlowType());
    }

    @Test
    public void userStateLoginAndLogout() throws Exception {
        initialize();
        TestComponents.register();
        properties.setUserId("42");
        // setUserId is expected to reach the registered track component at once.
        assertTrue(TestComponents.calls.contains("track user 42"));
        assertFalse(properties.isLogin());
        // isLogin is expected to read the stored WA token on each call, so writing the token
        // straight into the login preferences flips it without another setter.
        WASharedPrefHelper.newInstance(app, WAConfig.SHARE_PRE_LOGIN_CONFIG).saveString(WAConfig.SP_KEY_LOGIN_WA_TOKEN, "t");
        assertTrue(properties.isLogin());
        properties.setServerId("s1");
        assertTrue(properties.isOnServer());
        // logout is expected to clear both login and server state and to reset the game user id to
        // VALUE_INVALID.
        properties.logout();
        assertFalse(properties.isLogin());
        assertFalse(properties.isOnServer());
        assertEquals(WASdkProperties.VALUE_INVALID, properties.getGameUserId());
    }

    @Test
    public void clientIdIsMadeOnceAndClearedOnce() throws Exception {
        initialize();
        String clientId = properties.getClientId();
        assertEquals(clientId, WACoreProxy.getClientId(app));
        // The first clear must produce a new id; the second clear must keep newId.
        properties.clearClientId(app);
        String newId = properties.getClientId();
        assertNotEquals(clientId, newId);
        properties.clearClientId(app);
        assertEquals(newId, properties.getClientId());
    }

    @Test
    public void collectionInfoFollowsLevelAndPropertiesReplace() throws Exception {
        initialize();
        properties.setLevel(5);
        // getCollectionInfo returns a JSON string whose level follows setLevel and whose deviceId
        // matches getDeviceId.
        JSONObject info = new JSONObject(properties.getCollectionInfo());
        assertEquals(5, info.getInt("level"));
        assertEquals(properties.getDeviceId(), info.getString("deviceId"));
        properties.addProperty("k", "a");
        // A second addProperty under the same key replaces the first, and an unknown key gives ""
        // rather than null.
        properties.addProperty("k", "b");
        assertEquals("b", properties.getProperty("k"));
        assertEquals("", properties.getProperty("missing"));
    }
}
