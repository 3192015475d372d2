/*
 * Defines the contract that each login-platform user component fulfils. initialize, login,
 * logout() and onActivityResult are abstract; every other operation has a do-nothing default that
 * a platform overrides only if it supports it. WAUserProxy gets instances from the component
 * factory, casts them to this type and forwards its static calls to them. A default here therefore
 * decides what a caller sees for a feature the platform lacks. Defaults that take a callback never
 * invoke it, so a caller waiting on one hears nothing unless the subclass overrides the method.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.user.observer.WAUserObserver;

import java.util.List;
import java.util.Map;

public abstract class WAIUser {

    public WAIUser() {
    }

    /**
     * Abstract, so every platform component must supply its own setup from a Context.
     */
    public abstract void initialize(Context context);

    /**
     * 登录接口
     */
    public abstract void login(Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback, String extInfo);

    /**
     * All three loginWA overloads do nothing by default. A subclass that logs in from an already
     * obtained identity (openId and token, optionally with a userId) overrides the ones it needs.
     */
    public void loginWA(String loginPlatform, String openId, String token, WACallback<WALoginResult> callback, String extInfo) {
    }

    public void loginWA(String loginPlatform, String openId, String token, WACallback<WALoginResult> callback, String extInfo, String tag) {
    }

    public void loginWA(String userId, String token, String loginPlatform, String openId, String platformToken, WACallback<WALoginResult> callback, String extInfo) {
    }

    public void loginUI(Activity activity, boolean isAutoLogin, WACallback<WALoginResult> callback) {
    }

    public void clearLoginCache() {

    }

    public void createNewAccount(WACallback<WALoginResult> callback) {
    }

    /**
     * Defaults to true, unlike the can-open checks below, which default to false. WAUserProxy
     * returns false itself only when the WINGA component is missing.
     */
    public boolean isBoundPlatformAccount() {
        return true;
    }

    public void getAccountInfo(Activity activity, WACallback<WAUser> callback) {
    }

    /**
     * 退出接口
     */
    public abstract void logout();

    public void logout(Activity activity) {
    }

    public void entryLoginInit(Context context, Intent intent) {

    }

    /**
     * The default returns null rather than an empty list, so a caller must null-check before
     * iterating.
     */
    public List<WAUser> queryWAUserIdAndWaite(String platform,List<WAUser> users) {
        return null;
    }

    /**
     * 提交玩家数据
     */
    public void submitRoleData(Activity activity, Map<String, Object> data) {

    }

    public void queryUserCertificationInfo(Activity activity, WACallback<WACertificationInfo> callback) {

    }

    public void queryLoginUserAuthenticateState(Activity activity, WACallback<Integer> callback) {

    }

    public void openAccountManager(Activity activity, WAAccountCallback waAccountCallback) {

    }

    public void bindingAccount(Activity activity, String loginPlatform, String playerId, WABindCallback callback) {
    }

    public void queryBoundAccount(boolean needBalance, WACallback<WAAccountResult> callback) {
    }

    public void unBindAccount(String loginPlatform, String playerId, WACallback<WAResult> callback) {
    }

    public void setSuspendWindowChangeAccountListener(Activity activity, WACallback<WALoginResult> callback) {
    }

    public void getUserCenterNoticeData(Activity activity, WACallback<WAShortUrlResult> callback) {
    }

    public void showUserCenterNoticeUI(Activity activity, WACallback<WAShortUrlResult> callback) {
    }

    /**
     * Abstract, so each component must report through the boolean whether it handled the given
     * activity result.
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public void setSessionInvalidListener(WACallback<WAResult> callback) {
    }

    public void registerUserObserver(WAUserObserver observer) {
    }

    public void unregisterUserObserver(WAUserObserver observer) {
    }

    public void openAccountCenter(Activity activity, WAAccountCallback waAccountCallback) {
    }

    public void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> waCallback) {
    }

    /**
     * All three can-open checks default to false, so a platform that does not override them
     * reports the feature as unavailable.
     */
    public boolean canOpenRealNameAuth(Activity activity) {
        return false;
    }

    public void openAccountSwitchManager(Activity activity, WACallback<WALoginResult> waCallback) {
    }

    public boolean canOpenAccountSwitch() {
        return false;
    }

    public boolean canOpenAccountManager() {
        return false;
    }

    /**
     * In WAUserProxy this is called only for the QIHU360 platform. Every other platform is
     * switched there by logging out and then logging in again.
     */
    public void switchAccount(Activity activity, final WACallback<WALoginResult> callback) {
    }

    public void openReview(Activity activity, WACallback<Boolean> callback){

    }

    public void openPrivacyAgreementWindow(Activity activity, WACallback<Boolean> callback){

    }

    public void openCNAccountManager(Activity activity, WAAccountCallback callback){}

    public void openGameReview(Activity activity, WAGameReviewCallback callback){}

}
