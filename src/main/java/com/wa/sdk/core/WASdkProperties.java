/*
 * Holds the SDK's shared state in one process-wide instance: app id, key and base URL from
 * manifest meta-data, device and user identifiers, session ids, and a registry of components read
 * from XML files under assets/wingsdk. initialize must run once before the methods that read or
 * write mSdkConfigSPHelper, because that helper is created there. Component lookups all read
 * mSupportedComponents, which initComponents fills and which maps platform names to module maps.
 * Platforms that isWebLoginPlatform accepts are looked up under the "WEB_LOGIN" key instead.
 * Session ids are MD5 hex strings built from the current time, the app id and the device id.
 */
package com.wa.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.wa.sdk.common.WANetworkManager;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.track.WAITrack;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SDK内部需要存的一些信息
 *
 */
public final class WASdkProperties {

    /**
     * getClientId compares mClientId to this constant by reference, which matches here because the
     * constructor and clearClientId assign this same constant.
     */
    public static final String VALUE_UNKNOWN = "_unknown";

    /**
     * Marks the user and game user ids as absent, and isLogin treats this value as logged out.
     */
    public static final String VALUE_INVALID = "-1";

    public static final String VALUE_ORGANIC = "_organic";

    public static final String VALUE_OTHERS = "others";

    public static final String SDK_ID = "com.wa.sdk";

    private static final String META_KEY_SDK_APP_ID = "com.wa.sdk.APP_ID";

    private static final String META_KEY_SDK_APP_KEY = "com.wa.sdk.APP_KEY";

    private static final String META_KEY_SDK_HTTP_BASE_URL = "com.wa.sdk.HTTP_BASE_URL";

    public static final String DEFAULT_PLATFORM = "android";

    private static final String SDK_CONFIG_FILE_PATH = "wingsdk";

    private static final String SDK_CONFIG_FILE = "wa_sdk_config.xml";

    /**
     * Matching files each add their components and append their version to the finger id built in
     * initComponents.
     */
    private static final String SDK_CONFIG_FILE_REGULAR_EXPRESSION = "wa_sdk_impl_config_\\w*.xml";

    private static WASdkProperties mInstance;

    /**
     * Maps a platform name to its module-to-component map; putAll replaces a platform's whole
     * inner map when a later config file declares the same platform.
     */
    private final SortedMap<String, SortedMap<String, WAComponent>> mSupportedComponents = new TreeMap<String, SortedMap<String, WAComponent>>();

    private boolean mDebugMode = false;

    private boolean mInitialized;

    private boolean mInitComponent;

    private String mUserId;

    private String mPlatformUserName;

    private String mGameUserId;

    private String mGameUserNickname;

    private String mSessionId;

    private String mAppSessionId;

    private String mServerId;

    private String mOS;

    private String mSdkAppId;

    private String mSdkAppKey;

    private String mSdkBaseUrl;

    /**
     * Stays "_unknown" if initComponents fails before it assigns a version.
     */
    private String mSdkFingerId = WASdkProperties.VALUE_UNKNOWN;

    private String mAndroidId;

    private String mClientId;

    private String mDeviceId;

    private Integer mLevel;

    private String mChannel;

    private String mCollectionInfo;

    private String mMac;

    private String mAppPackageName;

    private int mPublishAppVer;

    /**
     * Null until initialize, so methods that dereference it need initialize to have run.
     */
    private WASharedPrefHelper mSdkConfigSPHelper;

    private WASharedPrefHelper mLoginSPHelper;

    /**
     * Set when setClientId runs before initialize; initialize then persists the in-memory id
     * instead of loading one through WACoreProxy.
     */
    private boolean mClientSetWithUnSave = false;

    /**
     * Free-form string properties kept only in memory through addProperty and getProperty.
     */
    private final Bundle mProperties = new Bundle();

    /**
     * Only 1 or 2 are accepted by setLoginFlowType; while it is still 1 at initialize, the stored
     * value replaces it.
     */
    private int mLoginFlowType = 1;

    private final String SP_KEY_ENABLE_TRACKING = "sdk_enable_tracking";

    private WASdkProperties() {
        mUserId = VALUE_INVALID;
        mPlatformUserName = "";
        mGameUserId = VALUE_INVALID;
        mGameUserNickname = "";
        mOS = DEFAULT_PLATFORM;
        mAndroidId = VALUE_UNKNOWN;
        mClientId = VALUE_UNKNOWN;
        mDeviceId = VALUE_UNKNOWN;
        mMac = VALUE_UNKNOWN;
        mChannel = "";
        mCollectionInfo = "";
        mServerId = VALUE_UNKNOWN;
        mLevel = 0;
        mSessionId = VALUE_UNKNOWN;
        mAppSessionId = VALUE_UNKNOWN;
        mAppPackageName = "";
    }

    /**
     * The class-level lock stops two threads from each creating an instance on concurrent first
     * calls.
     */
    public static WASdkProperties getInstance() {
        synchronized (WASdkProperties.class) {
            if (mInstance == null) {
                mInstance = new WASdkProperties();
            }
            return mInstance;
        }
    }

    /**
     * mInitialized becomes true only after every step, so a meta-data exception leaves it false
     * and a later call retries; components load before the meta-data check, and initComponents
     * skips itself when already done.
     */
    public void initialize(Context context) {
        if (mInitialized) {
            return;
        }
        mApplicationContext = context.getApplicationContext();
        initComponents(context);
        Bundle metaDatas = WAUtil.getMataDatasFromManifest(context);
        if (metaDatas == null || metaDatas.isEmpty()) {
            mInitialized = false;
            throw new IllegalStateException("Meta-data config error");
        } else {
            checkMetaData(metaDatas);
        }

        mSdkConfigSPHelper = WASharedPrefHelper.newInstance(context,
                "wa_sdk_config");
        // Runs on every initialize, so a stored false from setTrackingEnable is reset to true at
        // each start.
        mSdkConfigSPHelper.saveBoolean(SP_KEY_ENABLE_TRACKING, true);

        // String.valueOf turns numeric meta-data into its text, for example an integer 123 becomes
        // "123".
        mSdkAppId = String.valueOf(metaDatas.get(META_KEY_SDK_APP_ID));
        mSdkAppKey = String.valueOf(metaDatas.get(META_KEY_SDK_APP_KEY));
        mSdkBaseUrl = String.valueOf(metaDatas.get(META_KEY_SDK_HTTP_BASE_URL));

        mOS = DEFAULT_PLATFORM;
        mAndroidId = WAUtil.getAndroidId(context);
        // A client id given before initialize wins over the stored one, and the flag is cleared so
        // this happens only once.
        if (mClientSetWithUnSave) {
            mSdkConfigSPHelper.saveString("wa_sdk_client_id", mClientId);
            mClientSetWithUnSave = false;
        } else {
            mClientId = WACoreProxy.getClientId(context);
        }
        mDeviceId = WAUtil.getDeviceId(context);
        // An empty or null device id is normalized so that session id hashes and collection info
        // never carry an empty value.
        if (mDeviceId == null || mDeviceId.length() == 0) {
            mDeviceId = VALUE_UNKNOWN;
        }
        mMac = WAUtil.getMac(context);
        mChannel = WAUtil.getChannelFromMetaInf(context, "WA");
        mCollectionInfo = createCollectionInfo(context);
        mLoginSPHelper = WASharedPrefHelper.newInstance(
                context.getApplicationContext(), "wa_sdk_login_config");
        // Still 1 means no earlier setLoginFlowType(2), so the stored choice (default 1) is
        // loaded; otherwise the earlier choice is saved for later starts.
        if (1 == mLoginFlowType) {
            mLoginFlowType = mLoginSPHelper.getInt("wa_sdk_login_flow", 1);
        } else {
            mLoginSPHelper.saveInt("wa_sdk_login_flow", mLoginFlowType);
        }
        mAppPackageName = context.getPackageName();
        try {
            // If the package lookup fails, mPublishAppVer keeps its default of 0 and only a
            // warning is logged.
            mPublishAppVer = context.getPackageManager().getPackageInfo(
                    mAppPackageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w(
                    "GhwSdkProperties",
                    "---Error happen when getting the app version code---"
                            + e.getMessage());
        }
        mInitialized = true;
    }

    /**
     * Lists assets/wingsdk and merges every file that matches the impl-config pattern, appending
     * each version. For files wa_sdk_impl_config_a.xml (version 1.0) then wa_sdk_impl_config_b.xml
     * (version 2.1), the finger id becomes "3.15.2_1.0_2.1". Finding wa_sdk_config.xml merges it,
     * stops the loop and uses its version alone. mInitComponent is set even after an IO or parse
     * error, so no retry happens.
     */
    public void initComponents(Context context) {
        if (mInitComponent) {
            LogUtil.d("WA_INTERFACE_3.15.2", "Components already init & skip");
            return;
        }
        try {
            String[] files = context.getAssets().list(SDK_CONFIG_FILE_PATH);
            WASdkConfig config = null;
            StringBuilder propsVersion = new StringBuilder("3.15.2");
            for (String file : files) {
                if (file.matches(SDK_CONFIG_FILE_REGULAR_EXPRESSION)) {
                    WASdkConfig tempConfig = WASdkConfigParser.parse(context.getAssets().open(
                                    SDK_CONFIG_FILE_PATH + "/" + file)
                    );
                    // A null parse result adds nothing and contributes no version suffix.
                    if (tempConfig != null) {
                        propsVersion.append("_").append(tempConfig.getVersion());
                        mSupportedComponents.putAll(tempConfig.getSupportedComponents());
                    }
                    continue;
                }
                if (SDK_CONFIG_FILE.equals(file)) {
                    config = WASdkConfigParser.parse(
                            context.getAssets().open(SDK_CONFIG_FILE_PATH + "/" + SDK_CONFIG_FILE)
                    );
                    mSupportedComponents.putAll(config.getSupportedComponents());
                    // Files listed after the main config file are not examined.
                    break;
                }
            }
            if (config == null) {
                mSdkFingerId = propsVersion.toString();
            } else {
                mSdkFingerId = config.getVersion();
            }
        } catch (IOException e) {
            LogUtil.e("WA_INTERFACE_3.15.2", "sdk config file not found." + e);
        } catch (XmlPullParserException e) {
            LogUtil.e("WA_INTERFACE_3.15.2", "sdk config file parse error." + e);
        }
        mInitComponent = true;
        LogUtil.d("WA_INTERFACE_3.15.2", "Components init success");
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * Any earlier value for the key is replaced.
     */
    public void addProperty(String key, String value) {
        if (mProperties.containsKey(key)) {
            mProperties.remove(key);
        }
        mProperties.putString(key, value);
    }

    public String getProperty(String key) {
        // A missing key yields "" rather than null.
        return mProperties.getString(key, "");
    }

    private String userFlag = "";

    private Context mApplicationContext = null;

    /**
     * Builds a JSON snapshot of device data at initialize time; sessionId and level are read from
     * the singleton as they are then, and getCollectionInfo later refreshes those and the network
     * field.
     */
    private String createCollectionInfo(Context aContext) {
        JSONObject collectionInfo = new JSONObject();
        try {
            collectionInfo.putOpt("idfa", "");
            collectionInfo.putOpt("ipaAmount", 1);
            collectionInfo.putOpt("level", WASdkProperties.getInstance()
                    .getLevel());
            collectionInfo.putOpt("sessionId", WASdkProperties.getInstance()
                    .getSessionId());
            collectionInfo.putOpt("deviceId", WASdkProperties.getInstance()
                    .getDeviceId());
            collectionInfo.putOpt("device", Build.DEVICE);
            collectionInfo.putOpt("tz", WAUtil.getTimeZone());
            collectionInfo.putOpt("deviceType", WAUtil.getDeviceType());
            TelephonyManager tm = (TelephonyManager) aContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service the operator falls back to "_unknown".
            String operatorName = tm == null ? "_unknown" : tm
                    .getNetworkOperatorName();
            collectionInfo.putOpt("op", operatorName);
            NetworkInfo ni = WANetworkManager.getInstance()
                    .getCurrentNetwork();
            collectionInfo.putOpt("network",
                    ni != null ? ni.getTypeName() : VALUE_UNKNOWN);
            DisplayMetrics dm = aContext.getResources().getDisplayMetrics();
            // Width and height in pixels joined by "*", for example "1080*1920".
            collectionInfo.putOpt("resolution", dm.widthPixels + "*" + dm.heightPixels);
            collectionInfo.putOpt("model", Build.MODEL);
            collectionInfo.putOpt("product", Build.PRODUCT);
            collectionInfo.putOpt("deviceBrand",Build.BRAND);
        } catch (JSONException e) {
            LogUtil.e("WASdkProperties", LogUtil.getStackTrace(e));
        }
        return collectionInfo.toString();
    }

    public void setSDKType(int aSdkType) {
        mSdkConfigSPHelper.saveInt("wa_sdk_type", aSdkType);
    }

    public int getSDKType() {
        return mSdkConfigSPHelper.getInt("wa_sdk_type", 0);
    }

    /**
     * Ignored before initialize, since there is no helper to store the flag in.
     */
    public void setTrackingEnable(boolean enable) {
        if (mInitialized) {
            mSdkConfigSPHelper.saveBoolean(SP_KEY_ENABLE_TRACKING, enable);
        }
    }

    /**
     * Reports enabled before initialize; afterwards it returns the stored flag, defaulting to
     * true.
     */
    public boolean isTrackingEnabled() {
        return !mInitialized
                || mSdkConfigSPHelper.getBoolean(SP_KEY_ENABLE_TRACKING, true);
    }

    public synchronized void setUserId(String userId) {
        mUserId = userId;
        // Pushes the same user id to each tracking component, so tracking and this holder agree.
        setUserIdForTrackModule(userId);
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public synchronized void setPlatformUserName(String name) {
        mPlatformUserName = name;
    }

    public synchronized String getPlatformUserName() {
        return mPlatformUserName;
    }

    public synchronized void setGameUserId(String gameUserId) {
        mGameUserId = gameUserId;
        LogUtil.i("WA_INTERFACE_3.15.2", "setGameUserId:" + gameUserId);
    }

    public synchronized String getGameUserId() {
        return mGameUserId;
    }

    public synchronized void setGameUserNickname(String nickname) {
        mGameUserNickname = nickname;
        LogUtil.i("WA_INTERFACE_3.15.2", "SetNickName:" + nickname);
    }

    public synchronized String getGameUserNickname() {
        return mGameUserNickname;
    }

    public synchronized void setServerId(String serverId) {
        mServerId = serverId;
        LogUtil.i("WA_INTERFACE_3.15.2", "setServerId:" + serverId);
    }

    public synchronized String getServerId() {
        return mServerId;
    }

    public synchronized void setLevel(int level) {
        mLevel = level;
        LogUtil.i("WA_INTERFACE_3.15.2", "setLevel:" + level);
    }

    public synchronized void updateSessionId() {
        try {
            // The hash input is the concatenation, for example time 1000, app id "123" and device
            // id "abc" give MD5 of "1000123abc"; on failure the previous id is kept.
            mSessionId = WAUtil.getMD5Hex(System.currentTimeMillis()
                    + mSdkAppId + mDeviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getSessionId() {
        return mSessionId;
    }

    public synchronized void updateAppSessionId() {
        try {
            // Same formula as updateSessionId but kept in a separate field, so the two ids are
            // renewed independently.
            mAppSessionId = WAUtil.getMD5Hex(System.currentTimeMillis()
                    + mSdkAppId + mDeviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public synchronized String getAppSessionId() {
        return mAppSessionId;
    }

    public synchronized int getLevel() {
        return mLevel;
    }

    public synchronized String getSdkAppId() {
        return mSdkAppId;
    }

    public synchronized String getSdkAppKey() {
        return mSdkAppKey;
    }

    public synchronized String getSdkId() {
        return SDK_ID;
    }

    public synchronized int getPatchId() {
        return mSdkConfigSPHelper.getInt("wa_sdk_patch_id", 0);
    }

    public synchronized int getPatchVersion() {
        return mSdkConfigSPHelper.getInt("wa_sdk_patch_version", 0);
    }

    public synchronized String getAppPackageName() {
        return mAppPackageName;
    }

    public synchronized int getPublishAppVer() {
        return mPublishAppVer;
    }

    public synchronized void setPatchVersion(int patchVersion) {
        mSdkConfigSPHelper.saveInt("wa_sdk_patch_version", patchVersion);
    }

    public synchronized String getSdkFingerId() {
        return mSdkFingerId;
    }

    public synchronized String getOS() {
        return mOS;
    }

    public synchronized String getSdkRequestBaseUrl() {
        return mSdkBaseUrl;
    }

    public synchronized String getAndroidId() {
        return mAndroidId;
    }

    /**
     * Before initialize there is no helper, so the id is kept in memory and flagged for initialize
     * to persist.
     */
    public synchronized void setClientId(String clientId) {
        mClientId = clientId;
        if (mSdkConfigSPHelper == null) {
            mClientSetWithUnSave = true;
        } else {
            mSdkConfigSPHelper.saveString("wa_sdk_client_id", clientId);
        }
    }

    public synchronized String getClientId() {
        // An id that is still the unknown constant is loaded lazily through WACoreProxy with the
        // stored application context.
        if (mClientId == VALUE_UNKNOWN) {
            mClientId = WACoreProxy.getClientId(getApplicationContext());
        }
        return mClientId;
    }

    public synchronized String getDeviceId() {
        return mDeviceId;
    }

    public synchronized String getMac() {
        return mMac;
    }

    public synchronized String getChannel() {
        return mChannel;
    }

    /**
     * Parses the cached JSON, replaces sessionId, level and network with current values, and
     * caches the result. Before initialize the cache is "", parsing throws JSONException, and ""
     * is returned unchanged.
     */
    public synchronized String getCollectionInfo() {
        try {
            JSONObject collectionInfo = new JSONObject(mCollectionInfo);
            if (collectionInfo.has("sessionId")) {
                collectionInfo.remove("sessionId");
            }
            collectionInfo.putOpt("sessionId", WASdkProperties.getInstance()
                    .getSessionId());
            if (collectionInfo.has("level")) {
                collectionInfo.remove("level");
            }
            collectionInfo.putOpt("level", WASdkProperties.getInstance()
                    .getLevel());
            if (collectionInfo.has("network")) {
                collectionInfo.remove("network");
            }
            NetworkInfo ni = WANetworkManager.getInstance()
                    .getCurrentNetwork();
            collectionInfo.putOpt("network",
                    ni != null ? ni.getTypeName() : VALUE_UNKNOWN);
            mCollectionInfo = collectionInfo.toString();
        } catch (JSONException e) {
            LogUtil.e("WA_INTERFACE_3.15.2", LogUtil.getStackTrace(e));
        }
        return mCollectionInfo;
    }

    public synchronized boolean isLogin() {
        // Logged in needs a real user id and a stored non-empty token; before initialize the token
        // is null.
        String token = mLoginSPHelper == null ? null : mLoginSPHelper.getString("wa_sdk_login_wa_token", "");
        return !StringUtil.isEmpty(mUserId) && !VALUE_INVALID.equals(mUserId) && !StringUtil.isEmpty(token);
    }

    /**
     * A server id counts only when it is non-empty and not the "_unknown" default that logout
     * restores.
     */
    public synchronized boolean isOnServer() {
        return !StringUtil.isEmpty(mServerId) && !VALUE_UNKNOWN.equals(mServerId);
    }

    /**
     * Resets only user and game fields; session ids, client id and the stored login token are left
     * as they are.
     */
    public synchronized void logout() {
        mUserId = VALUE_INVALID;
        mGameUserId = VALUE_INVALID;
        mServerId = VALUE_UNKNOWN;
        mLevel = 0;
        mPlatformUserName = "";
        mGameUserNickname = "";
    }

    public void setDebugMode(boolean isDebugModel) {
        mDebugMode = isDebugModel;
        LogUtil.setDebugMode(isDebugModel);
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    /**
     * Extensions default to enabled, both before initialize and when no flag is stored.
     */
    public boolean isExtendEnabled() {
        if (!mInitialized) {
            return true;
        }
        return mSdkConfigSPHelper.getBoolean("wa_sdk_enable_extend", true);
    }

    /**
     * Hot patching stays off until initialize, then defaults to enabled when no flag is stored.
     */
    public boolean isHotPatchEnabled() {
        if (!mInitialized) {
            return false;
        }
        return mSdkConfigSPHelper.getBoolean("wa_sdk_enable_patch", true);
    }

    /**
     * The map's own lock is taken inside the instance lock, so lookups and the lock-holding
     * readers below do not interleave on it.
     */
    public synchronized boolean isComponentSupported(String platform, String module) {
        if (StringUtil.isEmpty(platform) || StringUtil.isEmpty(module)) {
            return false;
        }
        if (isWebLoginPlatform(platform)) {
            platform = "WEB_LOGIN";
        }
        synchronized (mSupportedComponents) {
            if (mSupportedComponents.containsKey(platform)) {
                return mSupportedComponents.get(platform).containsKey(module);
            }
            return false;
        }
    }

    public synchronized WAComponent getComponent(String platform, String module) {
        if (StringUtil.isEmpty(platform) || StringUtil.isEmpty(module)) {
            return null;
        }
        if (isWebLoginPlatform(platform)) {
            platform = "WEB_LOGIN";
        }
        synchronized (mSupportedComponents) {
            if (mSupportedComponents.containsKey(platform)) {
                return mSupportedComponents.get(platform).get(module);
            }
            return null;
        }
    }

    /**
     * An empty name yields an empty map, but an unregistered platform yields null from the map
     * lookup.
     */
    public synchronized SortedMap<String, WAComponent> getCompoentsByPlatform(
            String platform) {
        if (StringUtil.isEmpty(platform)) {
            return new TreeMap<String, WAComponent>();
        }
        if (isWebLoginPlatform(platform)) {
            platform = "WEB_LOGIN";
        }
        synchronized (mSupportedComponents) {
            return mSupportedComponents.get(platform);
        }
    }

    /**
     * Collects one component per platform for the module, keyed by platform; platforms A and B
     * both offering "TRA" give {A: compA, B: compB}.
     */
    public synchronized SortedMap<String, WAComponent> getComponentsByModule(String module) {
        if (StringUtil.isEmpty(module)) {
            return new TreeMap<String, WAComponent>();
        }
        synchronized (mSupportedComponents) {
            SortedMap<String, WAComponent> result = new TreeMap<String, WAComponent>();
            WAComponent component;
            for (String key : mSupportedComponents.keySet()) {
                SortedMap<String, WAComponent> value = mSupportedComponents
                        .get(key);
                if (value.containsKey(module)) {
                    component = value.get(module);
                    result.put(key, component);
                }
            }
            return result;
        }
    }

    public boolean isWebLoginPlatform(String aPlatform) {
        return "R2_INTEGRATION".equals(aPlatform)
                || "GHG_INTEGRATION".equals(aPlatform);
    }

    /**
     * Other values are ignored; before initialize the value is only kept in memory, and initialize
     * saves it when it is 2.
     */
    public void setLoginFlowType(int loginFlowType) {
        if (1 == loginFlowType || 2 == loginFlowType) {
            mLoginFlowType = loginFlowType;
            if (mLoginSPHelper != null) {
                mLoginSPHelper.saveInt("wa_sdk_login_flow", loginFlowType);
            }
        }
    }

    public int getLoginFlowType() {
        return mLoginFlowType;
    }

    /**
     * Checks the three required keys in order and throws naming the first one missing.
     */
    private void checkMetaData(Bundle aMetaData) {
        if (!aMetaData.containsKey(META_KEY_SDK_APP_ID)) {
            mInitialized = false;
            throw new IllegalStateException(
                    "Meta-data config error: missing \""
                            + META_KEY_SDK_APP_ID + "\"");
        }
        if (!aMetaData.containsKey(META_KEY_SDK_APP_KEY)) {
            mInitialized = false;
            throw new IllegalStateException(
                    "Meta-data config error: missing \""
                            + META_KEY_SDK_APP_KEY + "\"");
        }
        if (!aMetaData.containsKey(META_KEY_SDK_HTTP_BASE_URL)) {
            mInitialized = false;
            throw new IllegalStateException("Meta-data config error: missing \""
                    + META_KEY_SDK_HTTP_BASE_URL + "\"");
        }
    }

    private void setUserIdForTrackModule(String userId) {
        // Each tracking component is created through the factory and cast to WAITrack; a null
        // result is skipped.
        SortedMap<String, WAComponent> components = getComponentsByModule("TRA");
        for (WAComponent component : components.values()) {
            WAITrack track = (WAITrack) WAComponentFactory.createComponent(
                    component.getPlaf(), component.getModule());
            if (track != null) {
                track.setUserId(userId);
            }
        }
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getUserFlag() {
        return userFlag;
    }

    /**
     * Runs at most once per install: the first call clears the stored and in-memory client id and
     * writes a marker, and later calls find the marker and do nothing. It builds its own helper
     * from the context, so it also works before initialize.
     */
    public void clearClientId(Context context) {
        WASharedPrefHelper sdkConfigSPHelper = WASharedPrefHelper.newInstance(context, "wa_sdk_config");
        String marweeClientIdClearedFlag = sdkConfigSPHelper.getString("wa_sdk_ddts_marwee_clientId", null);
        if (marweeClientIdClearedFlag == null) {
            sdkConfigSPHelper.saveString("wa_sdk_client_id", "");
            mClientId = VALUE_UNKNOWN;
            sdkConfigSPHelper.saveString("wa_sdk_ddts_marwee_clientId", "1");
        }
    }

    /**
     * Null until initialize, and getClientId passes it to WACoreProxy.
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
