// Stand-in for the SDK's WINGA sign-in service (a WAIUser): no server is reached. It signs the
// device's guest account in, keeps each user's bound platform accounts in the login preferences,
// and shows the account manager, user-center notice and game review as plain dialogs.
package com.wa.sdk.wa.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * initialize must run before any other call, since both preference helpers stay null until then.
 * loginUI keeps the stored user id, or makes one from a random UUID below one billion, and saves a
 * fresh token each time. It then sets that id as the SDK's user id. clearLoginCache empties only
 * the tokens, so the next sign-in reuses the same id. Bindings are kept per user id under
 * "bound_<userId>_<platform>", and an empty value means unbound; bind, unbind, boundAccounts,
 * toggle and the account manager all read and write these keys. Every bind, unbind, query, manager
 * and notice call first checks isLogin and stops there when no one is signed in; the game review
 * needs no sign-in.
 */
public class WAWingaUser extends WAIUser {

    static final int CODE_NOT_LOGIN = 401;
    private static final String[] WEB_LOGIN_PLATFORMS = {"GHG_INTEGRATION", "R2_INTEGRATION"};

    private WASharedPrefHelper login;
    private WASharedPrefHelper config;

    @Override
    public void initialize(Context context) {
        login = WASharedPrefHelper.newInstance(context, WAConfig.SHARE_PRE_LOGIN_CONFIG);
        config = WASharedPrefHelper.newInstance(context, WAConfig.SHARE_PRE_CONFIG);
    }

    @Override
    public void login(Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback, String extInfo) {
        loginUI(activity, isAutoLogin, callback);
    }

    /**
     * Signs the device's guest account in: its user id is made once and kept, each sign-in gets a
     * new token.
     */
    @Override
    public void loginUI(Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback) {
        String userId = login.getString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, "");
        if (StringUtil.isEmpty(userId)) {
            userId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L));
            login.saveString(WAConfig.SP_KEY_LOGIN_WA_USER_ID, userId);
        }
        String deviceUser = WASdkProperties.getInstance().getClientId();
        String token = UUID.randomUUID().toString();
        login.saveString(WAConfig.SP_KEY_LOGIN_WA_TOKEN, token);
        login.saveString(WAConfig.SP_KEY_LOGIN_PLATFORM, "GUEST");
        login.saveString(WAConfig.SP_KEY_LOGIN_PLATFORM_USER_ID, deviceUser);
        login.saveString(WAConfig.SP_KEY_LOGIN_PLATFORM_TOKEN, token);
        WASdkProperties.getInstance().setUserId(userId);
        callback.onSuccess(200, "Login success", new WALoginResult(userId, token, deviceUser));
    }

    @Override
    public void clearLoginCache() {
        login.saveString(WAConfig.SP_KEY_LOGIN_WA_TOKEN, "");
        login.saveString(WAConfig.SP_KEY_LOGIN_PLATFORM_TOKEN, "");
    }

    @Override
    public void logout() {
        WASdkProperties.getInstance().logout();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private String boundKey(String platform) {
        return "bound_" + WASdkProperties.getInstance().getUserId() + "_" + platform;
    }

    private List<WAAccount> boundAccounts() {
        List<WAAccount> accounts = new ArrayList<>();
        for (String platform : WEB_LOGIN_PLATFORMS) {
            String platformUserId = login.getString(boundKey(platform), "");
            if (!StringUtil.isEmpty(platformUserId)) {
                accounts.add(new WAAccount(platform, platformUserId));
            }
        }
        return accounts;
    }

    private WABindResult bind(String platform, String playerId) {
        String platformUserId = StringUtil.isEmpty(playerId) ? UUID.randomUUID().toString() : playerId;
        login.saveString(boundKey(platform), platformUserId);
        return new WABindResult(200, "Bind success", platform, platformUserId);
    }

    private WABindResult unbind(String platform) {
        String platformUserId = login.getString(boundKey(platform), "");
        login.saveString(boundKey(platform), "");
        return new WABindResult(200, "Unbind success", platform, platformUserId);
    }

    @Override
    public void bindingAccount(Activity activity, String loginPlatform, String playerId, WABindCallback callback) {
        if (!WASdkProperties.getInstance().isLogin()) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        callback.onBindingAccount(loginPlatform, playerId);
        WABindResult result = bind(loginPlatform, playerId);
        callback.onSuccess(result.getCode(), result.getMessage(), result);
    }

    @Override
    public void unBindAccount(String loginPlatform, String playerId, WACallback<WAResult> callback) {
        if (!WASdkProperties.getInstance().isLogin()) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        if (StringUtil.isEmpty(login.getString(boundKey(loginPlatform), ""))) {
            callback.onError(400, "Platform " + loginPlatform + " not bound", null, null);
            return;
        }
        WABindResult result = unbind(loginPlatform);
        callback.onSuccess(result.getCode(), result.getMessage(), result);
    }

    @Override
    public void queryBoundAccount(boolean needBalance, WACallback<WAAccountResult> callback) {
        if (!WASdkProperties.getInstance().isLogin()) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        callback.onSuccess(200, "", new WAAccountResult(200, "", boundAccounts()));
    }

    /**
     * A dialog with a button per web-login platform that binds it, or unbinds it when bound.
     */
    @Override
    public void openAccountManager(Activity activity, WAAccountCallback callback) {
        if (!WASdkProperties.getInstance().isLogin()) {
            LogUtil.e("WAWingaUser", "Account manager: not logged in");
            return;
        }
        StringBuilder message = new StringBuilder();
        for (String platform : WEB_LOGIN_PLATFORMS) {
            boolean bound = !StringUtil.isEmpty(login.getString(boundKey(platform), ""));
            message.append(platform).append(bound ? ": bound\n" : ": not bound\n");
        }
        new AlertDialog.Builder(activity)
                .setTitle("Account manager")
                .setMessage(message.toString().trim())
                .setPositiveButton(WEB_LOGIN_PLATFORMS[0], (dialog, which) -> toggle(WEB_LOGIN_PLATFORMS[0], callback))
                .setNeutralButton(WEB_LOGIN_PLATFORMS[1], (dialog, which) -> toggle(WEB_LOGIN_PLATFORMS[1], callback))
                .setNegativeButton("Close", null)
                .show();
    }

    private void toggle(String platform, WAAccountCallback callback) {
        boolean bound = StringUtil.isEmpty(login.getString(boundKey(platform), ""));
        callback.onBoundAccountChanged(bound, bound ? bind(platform, null) : unbind(platform));
    }

    /**
     * Shows the user-center notice: the user, the character and the user's short URL.
     */
    @Override
    public void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
        if (!WASdkProperties.getInstance().isLogin()) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        String code = config.getString(WAConfig.SP_KEY_SHORT_URL_RANDOM_CODE, "");
        if (StringUtil.isEmpty(code)) {
            code = UUID.randomUUID().toString().substring(0, 8);
            config.saveString(WAConfig.SP_KEY_SHORT_URL_RANDOM_CODE, code);
        }
        String uid = WASdkProperties.getInstance().getUserId();
        String characterId = WASdkProperties.getInstance().getGameUserId();
        String shortUrl = WASdkProperties.getInstance().getSdkRequestBaseUrl() + "/s/" + code;
        String info = "User " + uid + ", character " + characterId;
        new AlertDialog.Builder(activity)
                .setTitle("User center")
                .setMessage(info + "\n" + shortUrl)
                .setPositiveButton("Close", null)
                .show();
        callback.onSuccess(200, "", new WAShortUrlResult(info, uid, characterId, shortUrl));
    }

    @Override
    public void openGameReview(Activity activity, WAGameReviewCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the game?")
                .setMessage("Rate us, or tell us what to improve.")
                .setPositiveButton("Rate", (dialog, which) -> callback.onReviewComplete())
                .setNeutralButton("Suggestions", (dialog, which) -> {
                    WACscProxy.openGameReviewAiHelp();
                    callback.onOpenAiHelp();
                })
                .setNegativeButton("No thanks", (dialog, which) -> callback.onReject())
                .show();
    }
}
