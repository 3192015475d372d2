/*
 * Supplies test doubles for the SDK's module interfaces, and reflective helpers that reset and
 * extend the SDK's static state. reset clears the singletons and the factory cache so that the
 * next initialization starts from scratch. register then merges the test XML's components into the
 * live component map, and recordWingaUser places a recorder in the factory cache. The doubles
 * append short lines to the shared calls list, which tests read to see what the SDK invoked and in
 * what order.
 */
package com.wa.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.aihelp.csc.AiHelpCscManager;
import com.wa.sdk.apw.WAIApw;
import com.wa.sdk.common.WAActivityAdPage;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.WAICommon;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkConfigParser;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.gg.pay.WAGooglePay;
import com.wa.sdk.social.WAISocial;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.track.WAITrack;
import com.wa.sdk.track.model.WAEvent;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.wa.user.WAWingaUser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Components that a test registers from its own impl config (wa_sdk_impl_config_test.xml beside
 * this class in the test resources), as the modules that the SDK's caller adds would; each call is
 * recorded in {@link #calls}.
 */
public final class TestComponents {

    /**
     * Kept in call order and emptied by reset.
     */
    public static final List<String> calls = new ArrayList<>();

    /** The request code that the test user component claims. */
    public static final int CLAIMED = 7;

    /** Drops the SDK's static state, as a new process would start with. */
    public static void reset() throws ReflectiveOperationException {
        // Once the singleton is null, the SDK holds no properties from the previous test; each
        // field is found by its private name, so renaming one breaks this with
        // NoSuchFieldException.
        setStatic(WASdkProperties.class, "mInstance", null);
        setStatic(WACommonProxy.class, "mCommonComponent", null);
        setStatic(AiHelpCscManager.class, "instance", null);
        // Emptying the cache means components are created again, and any recorder put there by
        // recordWingaUser is dropped.
        instances().clear();
        WAGooglePay.setPaying(false);
        // Off is the state a new process starts in; tests that need debug lines turn it on after
        // setup.
        LogUtil.setDebugMode(false);
        calls.clear();
    }

    /** Adds the test config's platforms to the SDK's component map, as initComponents does with a file. */
    @SuppressWarnings("unchecked")
    public static void register() throws ReflectiveOperationException, IOException, XmlPullParserException {
        // Merges into the private map of the current properties instance, so a later reset drops
        // these additions; entries from the test config replace any with the same key.
        Field field = WASdkProperties.class.getDeclaredField("mSupportedComponents");
        field.setAccessible(true);
        ((Map<String, Object>) field.get(WASdkProperties.getInstance())).putAll(WASdkConfigParser.parse(
                TestComponents.class.getResourceAsStream("wa_sdk_impl_config_test.xml")).getSupportedComponents());
    }

    /** Puts a recording WINGA user component where the factory keeps the real one. */
    public static void recordWingaUser() throws ReflectiveOperationException {
        // Keyed by the real class's name, so the recorder takes the real component's place.
        instances().put(WAWingaUser.class.getName(), new Winga());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> instances() throws ReflectiveOperationException {
        // sInstances is static, so get(null) reads it.
        Field field = WAComponentFactory.class.getDeclaredField("sInstances");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(null);
    }

    /**
     * Finds only fields that the type itself declares, not inherited ones; the null target sets
     * the static value.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Its login succeeds at once with code 200 and a null result, so callers get no WALoginResult;
     * switchAccount records the call but never answers its callback.
     */
    public static class User extends WAIUser {
        @Override
        public void initialize(Context context) {
        }

        @Override
        public void login(Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback, String extInfo) {
            calls.add("login " + extInfo);
            callback.onSuccess(200, "ok", null);
        }

        @Override
        public void logout() {
            calls.add("logout");
        }

        @Override
        public void switchAccount(Activity activity, WACallback<WALoginResult> callback) {
            calls.add("switchAccount");
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every code is recorded, but only CLAIMED is reported as handled: 7 returns true, 3
            // returns false.
            calls.add("user result " + requestCode);
            return requestCode == CLAIMED;
        }
    }

    /** Records the account calls that WAUserProxy hands to WINGA. */
    public static class Winga extends WAWingaUser {
        /**
         * Every can-check returns true, so the gated account features open; the open methods only
         * record the call and never call back.
         */
        @Override
        public void openAccountCenter(Activity activity, WAAccountCallback callback) {
            calls.add("openAccountCenter");
        }

        @Override
        public void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback) {
            calls.add("openRealNameAuthManager");
        }

        @Override
        public boolean canOpenRealNameAuth(Activity activity) {
            return true;
        }

        @Override
        public void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> callback) {
            calls.add("openAccountSwitchManager");
        }

        @Override
        public boolean canOpenAccountSwitch() {
            return true;
        }

        @Override
        public boolean canOpenAccountManager() {
            return true;
        }

        @Override
        public void openPrivacyAgreementWindow(Activity activity, WACallback<Boolean> callback) {
            calls.add("openPrivacyAgreementWindow");
        }
    }

    /**
     * getActivityAdPage returns an empty page without calling back; results are recorded as common
     * result with their code.
     */
    public static class Common extends WAICommon {
        @Override
        public void floatView(Activity activity, boolean isShow) {
            calls.add("floatView " + isShow);
        }

        @Override
        public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
            return new WAActivityAdPage();
        }

        @Override
        public void onResume(Activity activity) {
            calls.add("onResume");
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            calls.add("common result " + requestCode);
        }
    }

    /**
     * Events are recorded as track, name and values, with the values in insertion order, for
     * example track ghw_level_achieved {vip=3, fighting=100}.
     */
    public static class Track extends WAITrack {
        @Override
        public void setUserId(String userId) {
            calls.add("track user " + userId);
        }

        @Override
        public void trackEvent(Context context, WAEvent event) {
            calls.add("track " + event.getDefaultEventName() + " " + event.getDefaultEventValues());
        }
    }

    /**
     * share answers success 200 at once; displayAchievement and isGameSignedIn return fixed values
     * without recording anything.
     */
    public static class Social extends WAISocial {
        @Override
        public void share(Activity activity, WAShareContent shareContent, boolean useApi, String extInfo, WACallback<WAShareResult> callback) {
            calls.add("share " + useApi + " " + extInfo);
            callback.onSuccess(200, "shared", null);
        }

        @Override
        public int displayAchievement(Activity activity) {
            return 200;
        }

        @Override
        public boolean isGameSignedIn(Context context) {
            return true;
        }
    }

    /**
     * Records only showing and hiding of the entry icon.
     */
    public static class Apw extends WAIApw {
        @Override
        public void showEntryFlowIcon(Activity activity) {
            calls.add("showEntryFlowIcon");
        }

        @Override
        public void hideEntryFlowIcon(Activity activity) {
            calls.add("hideEntryFlowIcon");
        }
    }

    /** A callback that records its answer in {@link #calls}. */
    public static <T> WACallback<T> recorder() {
        // Ignores the result and throwable: onError(500, "boom", null, null) records error 500
        // boom.
        return new WACallback<T>() {
            @Override
            public void onSuccess(int code, String message, T result) {
                calls.add("success " + code);
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onError(int code, String message, T result, Throwable throwable) {
                calls.add("error " + code + " " + message);
            }
        };
    }

    /**
     * Holds only static members, so no instances are made.
     */
    private TestComponents() {
    }
}
