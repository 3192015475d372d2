/*
 * Declares social hooks for sharing, invites, friends, groups, gifting requests, game sign-in,
 * achievements, leaderboards and share-entry handling. The void defaults never invoke their
 * callback, so a platform that does not override one leaves the caller waiting. The
 * value-returning defaults answer 0 or false.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.List;

/**
 * Base type for social components, registered under module "SOC" by the modules that the SDK's
 * caller adds. Every method is a no-op or a fixed default, so a platform overrides only what it
 * supports.
 */
public abstract class WAISocial {

    /**
     * useApi and extInfo go to the overriding platform untouched; this default reads neither.
     */
    public void share(Activity activity, WAShareContent shareContent, boolean useApi, String extInfo, WACallback<WAShareResult> callback) {
    }

    public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
    }

    /**
     * duration is a long handed through to the platform; the default ignores it.
     */
    public void queryInvitableFriends(Activity activity, long duration, WACallback<WAFriendsResult> callback) {
    }

    /**
     * Short overload with no request type, object id or receivers. Both sendRequest defaults do
     * nothing, so a platform overriding one should look at the other.
     */
    public void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> callback, String extInfo) {
    }

    /**
     * Full form adding a request type, object id and a receiver list.
     */
    public void sendRequest(Activity activity, String requestType, String title, String message, String objectId,
                            List<String> receiptIds, WACallback<WARequestSendResult> callback, String extInfo) {
    }

    public void gameInvite(Activity activity, String title, String message, List<String> receiptIds, WACallback<WAInviteResult> callback) {
    }

    /**
     * Takes inviteIds as any Collection, unlike the List parameters of the other invite and
     * request calls.
     */
    public void createInviteRecord(String inviteId, Collection<String> inviteIds, WACallback<WAResult> callback) {
    }

    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
    }

    /**
     * Takes no Activity, unlike the reward call above it.
     */
    public void inviteEventReward(String agency, WACallback<WAResult> callback) {
    }

    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
    }

    public void queryFBGraphObjects(Activity activity, String type, WACallback<WAFBGraphObjectResult> callback) {
    }

    /**
     * Gift sending takes a list of receivers, while asking for gifts below takes a list of
     * senders; otherwise the two share one shape.
     */
    public void fbSendGift(Activity activity, String title, String message, String objectId, List<String> receivers, WACallback<WAGiftingResult> callback) {
    }

    public void fbAskForGift(Activity activity, String title, String message, String objectId, List<String> senders, WACallback<WAGiftingResult> callback) {
    }

    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    }

    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    }

    /**
     * Removes one request named by requestId and reports through a plain WAResult.
     */
    public void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
    }

    /**
     * The player comes back through the callback only when a platform overrides this.
     */
    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
    }

    /**
     * No activity and no callback, so sign-out gives the caller no completion signal.
     */
    public void signOutGame() {
    }

    /**
     * The achievement calls take a Context, not an Activity, except displayAchievement.
     */
    public void unlockAchievement(Context context, String aceId, WACallback<WAUpdateAchievementResult> callback) {
    }

    /**
     * increaseAchievement and setStepsAchievement share one signature, so only the name tells an
     * overriding platform which is which.
     */
    public void increaseAchievement(Context context, String aceId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
    }

    public int displayAchievement(Activity activity) {
        // The default returns 0.
        return 0;
    }

    public int displayAchievement(Activity activity, WACallback<WAResult> callback) {
        // Same 0 default; this overload's callback is never answered here either.
        return 0;
    }

    public boolean isGameSignedIn(Context context) {
        // False by default, so a platform without game sign-in always reads as signed out.
        return false;
    }

    public void setStepsAchievement(Context context, String aceId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
    }

    public void revealAchievement(Context context, String aceId, WACallback<WAUpdateAchievementResult> callback) {
    }

    /**
     * reload is passed through to the platform; the default ignores it.
     */
    public void loadAchievements(Context context, boolean reload, WACallback<WALoadAchievementResult> callback) {
    }

    /**
     * Takes several group ids as an array, while the single-group calls below take one gid string.
     */
    public void getGroupByGid(Activity activity, String[] gids, String extInfo, WACallback<WAGroupResult> callback) {
    }

    public void getCurrentAppLinkedGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
    }

    public void getCurrentUserGroup(Activity activity, String extInfo, WACallback<WAGroupResult> callback) {
    }

    /**
     * The answer is a Boolean object, so a caller should check it for null before unboxing.
     */
    public void isCurrentUserGroupMember(Activity activity, String gid, String extInfo, WACallback<Boolean> callback) {
    }

    public void joinGroup(Activity activity, String gid, String extInfo, WACallback<WAResult> callback) {
    }

    /**
     * No callback, so opening the page reports nothing back.
     */
    public void openGroupPage(Activity activity, String gid, String extInfo) {
    }

    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
    }

    /**
     * uids is one String, not an array or list.
     */
    public void queryUserDetail(Activity activity, String uids, WACallback<String> callback) {
    }

    public void inviteFriendUI(Activity activity, String invitationText, WACallback<WARequestSendResult> callback) {
    }

    /**
     * score travels as a String while rankId is an int; the callback carries an Integer.
     */
    public void uploadScore(Activity activity, int rankId, String score, WACallback<Integer> callback) {
    }

    /**
     * containCurrent is handed to the platform, and the default ignores it, as does the global
     * list call below.
     */
    public void queryRankFriend(Activity activity, int rankId, boolean containCurrent, WACallback<WARankResult> callback) {
    }

    public void queryGlobalRankList(Activity activity, int rankId, boolean containCurrent, WACallback<WARankResult> callback) {
    }

    /**
     * The UI variant takes no containCurrent flag and answers with an Integer.
     */
    public void queryGlobalRankListUI(Activity activity, int rankId, WACallback<Integer> callback) {
    }

    /**
     * Receives the Intent without a callback, so whatever the platform reads from it is never
     * reported back.
     */
    public void entryShareInit(Activity activity, Intent data) {
    }
}
