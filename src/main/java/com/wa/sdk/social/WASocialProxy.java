/*
 * Routes the SDK's social features (sharing, invites, requests, Facebook gifting, game-service
 * achievements, groups and rankings) to the platform component registered for the "SOC" module.
 * Each entry point asks WAComponentFactory.createComponent for the named platform, casts the
 * result to WAISocial and forwards its own arguments. When no component comes back, the method
 * returns early and reports the miss through the callback's onError with code 400, an error log, a
 * 400 or false return value, or a mix of these. The class keeps no state of its own:
 * getCurrChannel and entryShareInit walk the "SOC" components held by WASdkProperties, and the
 * fb-prefixed methods always target "FACEBOOK".
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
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
 * Social代理类
 */
public class WASocialProxy {

	/**
	 * 判断是否可用
	 * @param platform 平台
	 * @return 是否可用
	 */
    public static boolean isAvailable(String platform) {
    	// A platform counts as available exactly when the factory returns a non-null component for
    	// it under "SOC". The check builds the component through the same lookup that every
    	// forwarding method below performs, rather than reading the registry directly.
    	return (WAISocial) WAComponentFactory.createComponent(platform, "SOC") != null;
    }
    
    /**
     * 获取当前社交渠道：返回第一个非WINGA的平台，没有则返回最后遍历到的平台
     * 
     * @return 渠道名
     */
    public static String getCurrChannel() {
		// Starts empty so that, when no "SOC" components are registered, the loop never runs and
		// the caller gets "" rather than null.
		String curChannel = "";
		
		// The order is whatever the values view of the returned map yields, so "first" is relative
		// to that iteration. For platforms iterated as WINGA then FACEBOOK, the loop keeps
		// FACEBOOK. A lone WINGA entry is returned as WINGA because it is the last name seen.
		for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("SOC").values()) {
			curChannel = component.getPlaf();
			
			// Breaking only on a non-WINGA name is what makes WINGA a fallback. Each WINGA value
			// is overwritten by the next platform, and the first other platform ends the loop with
			// its name kept.
			if (!curChannel.equals("WINGA")) {
				break;
			}
		}
		return curChannel;
    }
		
    /**
	 * 分享功能
	 * 
	 * @param platform 平台
	 * @param shareContent 分享内容
	 * @param extInfo 平台特殊参数
	 * @param callback 回调
	 */
	public static void share(Activity activity, String platform, WAShareContent shareContent, String extInfo, WACallback<WAShareResult> callback) { 
		// Convenience overload that fixes useApi to false and otherwise behaves exactly like the
		// six-argument share.
		share(activity, platform, shareContent, false, extInfo, callback);
	}
	
	/**
	 * 分享功能
	 * 
	 * @param activity 当前 Activity
	 * @param platform 平台
	 * @param shareContent 分享内容
	 * @param useApi 是否使用API直接分享
	 * @param extInfo 平台特殊参数
	 * @param callback 回调
	 */
	public static void share(Activity activity, String platform, WAShareContent shareContent, boolean useApi, String extInfo, WACallback<WAShareResult> callback) {
		// Same lookup-and-guard pattern as every platform-based method in this class: a null
		// component means the platform has no "SOC" implementation.
		WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
		if (social == null) {
		    if (callback != null) {
		        // Reports code 400 with a message naming the platform, and passes the two trailing
		        // arguments as null. Without a callback, this failure is silent, since this path
		        // writes no log.
		        callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
		    }
		    return;
		}
		// The callback is forwarded as given, so a null callback reaches the component unchanged.
		// The useApi flag and extInfo are likewise passed through untouched.
		social.share(activity, shareContent, useApi, extInfo, callback);
	}	

	/**
	 * 游戏内邀请好友
	 * 
	 * @param platform 平台
	 * @param appLinkUrl App 链接地址
	 * @param previewImageUrl 预览图地址
	 * @param callback 回调
	 */
	public static void appInvite(Activity activity, String platform, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
		// Resolves the component on every call. The link and preview image URLs are not checked
		// here and reach the component as supplied.
		WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.appInvite(activity, appLinkUrl, previewImageUrl, callback);
	}
    
    /**
	 * 查询可以邀请的好友列表<br/><br/>
	 * 
	 * @param duration 设置多长时间内没有和自己交互过的好友
	 * @param callback 回调
	 */
    public static void queryInvitableFriends(Activity activity, String platform, long duration, WACallback<WAFriendsResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // duration is forwarded unchanged; its unit and how it filters friends are decided by the
        // component.
        social.queryInvitableFriends(activity, duration, callback);
    }
		
	/**
     * 向好友发送请求<br/><br/>
	 * 
	 * @param activity Activity对象
	 * @param platform 平台
     * @param title title
     * @param message 消息
	 * @param callback 回调
	 * @param extInfo 平台特殊参数
	 */
    public static void sendRequest(Activity activity, String platform, String title, String message, WACallback<WARequestSendResult> callback, String extInfo) {	    
	    WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
	    if (social == null) {
	    	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
	    }
    	// In this signature the callback comes before extInfo, matching the parameter order of the
    	// component method it calls.
    	social.sendRequest(activity, title, message, callback, extInfo);
    }
    
    /**
     * Extended form of sendRequest that also carries a request type, an object id and explicit
     * recipient ids. Handling of a missing platform is identical to the shorter overload.
     */
    public static void sendRequest(Activity activity, String platform, String requestType, String title, String message, String objectId, List<String> receiptIds,  WACallback<WARequestSendResult> callback, String extInfo) {	    
	    WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
	    if (social == null) {
	    	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
	    }
    	// All arguments, including a null or empty receiptIds list, are forwarded as is. Any check
    	// on recipients happens in the component.
    	social.sendRequest(activity, requestType, title, message, objectId, receiptIds, callback, extInfo);
    }
            
    /**
	 * 弹出游戏内邀请UI
	 * 
	 * @param title title
	 * @param message 消息
	 * @param receiptIds 接受邀请的好友在平台的id
	 * @param callback 回调
	 */
	public static void gameInvite(Activity activity, String platform, String title, String message, List<String> receiptIds, WACallback<WAInviteResult> callback) {
		WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // The recipient id list goes to the component unchanged, together with the title and
        // message shown in its invite UI.
        social.gameInvite(activity, title, message, receiptIds, callback);
	}
	
	/**
	 * 上报邀请记录<br/><br/>
	 * 
	 * @param context Context
	 * @param inviteId 邀请ID
	 * @param inviteIds 邀请的好友ID
	 * @param callback 回调
	 */
    public static void createInviteRecord(Context context, String platform, String inviteId, Collection<String> inviteIds, WACallback<WAResult> callback) {
        // Overload taking a Context that otherwise behaves the same as the platform-only
        // createInviteRecord below.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // The context argument is not forwarded. Only the invite id, the id collection and the
        // callback reach the component.
        social.createInviteRecord(inviteId, inviteIds, callback);
    }
	
	/**
	 * 上报邀请记录<br/><br/>
	 * 
	 * @param platform 平台
	 * @param inviteId 邀请ID
	 * @param inviteIds 邀请的好友ID
	 * @param callback 回调
	 */
    public static void createInviteRecord(String platform, String inviteId, Collection<String> inviteIds, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
                
        // Duplicate or empty entries in inviteIds are not filtered here; the collection reaches
        // the component as given.
        social.createInviteRecord(inviteId, inviteIds, callback);
    }
         
    /**
     * 获取邀请安装的奖励<br/><br/>
     * 
     * @param activity 当前Activity
     * @param platform 平台
     * @param callback 回调
     */
    public static void inviteInstallReward(Activity activity, String platform, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
                
        // Only the activity and callback are passed on; which reward is granted is determined
        // entirely by the component.
        social.inviteInstallReward(activity, callback);
    }    
    
    /**
     * 获取邀请活动的奖励<br/><br/>
     * 
     * @param agency 活动名称
     * @param platform 平台
     * @param callback 回调
     */
    public static void inviteEventReward(Activity activity, String platform, String agency, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
                
        // The activity parameter is not passed on, so this call is equivalent to the overload that
        // takes no Activity.
        social.inviteEventReward(agency, callback);
    } 
    
    
    /**
     * 获取邀请活动的奖励<br/><br/>
     * 
     * @param agency 活动名称
     * @param platform 平台
     * @param callback 回调
     */
    public static void inviteEventReward(String platform, String agency, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
                
        // Forwards only the agency name and callback to the component's reward request.
        social.inviteEventReward(agency, callback);
    }
        
    
    /**
     * 获取好友列表<br/><br/>
     * 
     * @param platform 平台
     * @param callback 回调
     */
    public static void queryFriends(Activity activity, String platform, WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
                
        // The friend list is delivered asynchronously through the callback as a WAFriendsResult
        // produced by the component.
        social.queryFriends(activity, callback);
    }
    
    /**
     * Unlike the methods above, the platform is hard-coded to "FACEBOOK". This works only when a
     * Facebook "SOC" component is registered, which is also why the error message is a fixed
     * string.
     */
    public static void queryFBGraphObjects(Activity activity, String type, WACallback<WAFBGraphObjectResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // type is forwarded unchanged and interpreted by the Facebook component.
        social.queryFBGraphObjects(activity, type, callback);
    }
    
    /**
     * Gift sending is bound to the Facebook component. objectId and the receivers list are
     * forwarded without checks.
     */
    public static void fbSendGift(Activity activity, String title, String message, String objectId, List<String> receivers, WACallback<WAGiftingResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbSendGift(activity, title, message, objectId, receivers, callback);
    }
    
    /**
     * Mirror of fbSendGift, except that the list names the senders being asked for a gift rather
     * than the receivers of one.
     */
    public static void fbAskForGift(Activity activity, String title, String message, String objectId, List<String> senders, WACallback<WAGiftingResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
    	social.fbAskForGift(activity, title, message, objectId, senders, callback);
    }
    
    public static void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
    	// Results arrive through the callback as a WAFBGameRequestResult built by the Facebook
    	// component.
    	social.fbQueryReceivedGifts(activity, callback);
    }
    
    public static void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
    	// Uses the same result type as fbQueryReceivedGifts, but calls the component's
    	// ask-for-gift query instead.
    	social.fbQueryAskForGiftRequests(activity, callback);
    }
    
	public static void fbDeleteRequest(Activity activity, String requestId,  WACallback<WAResult> callback) {
		WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
		if (social == null) {
			if (callback != null) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
		}
		// requestId is passed as given; an unknown or null id is left for the Facebook component
		// to report through the callback.
		social.fbDeleteRequest(activity, requestId, callback);
	}
        
    /**
	 * 游戏服务登录
	 * 
	 * @param activity 当前Activity对象
	 * @param platform 平台
	 * @param callback 回调
	 */
	public static void signInGame(Activity activity, String platform, WACallback<WAPlayer> callback) {
		// From here, game-service methods report a missing platform twice: once to the callback,
		// if one was given, and once to the error log. This keeps the failure visible even without
		// a callback.
		WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Sign in game service failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.signInGame(activity, callback);
	}
	
	/**
	 * 游戏服务登出
	 * 
	 * @param platform 平台
	 */
	public static void signOutGame(String platform) {
		// signOutGame takes no callback, so a missing platform shows up only in the error log and
		// the call otherwise does nothing.
		WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Sign out game service failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.signOutGame();
	}
    
    /**
	 * 解锁成就
	 * 
	 * @param aceId 成就ID
	 * @param platform 平台
	 * @param callback 回调
	 */
    public static void unlockAchievement(Context context, String platform, String aceId, WACallback<WAUpdateAchievementResult> callback) {
        // The achievement calls take a Context rather than an Activity and pass it straight
        // through to the component with the achievement id.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Unlock achievement failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.unlockAchievement(context, aceId, callback);
    }
    
    /**
	 * 提升成就进度
	 * 
	 * @param aceId 成就ID
	 * @param numSteps 记录步值
	 * @param platform 平台
	 * @param callback 回调
	 */
    public static void increaseAchievement(Context context, String platform, String aceId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        // numSteps is forwarded without a range check, so how zero or negative step counts behave
        // depends on the component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Increase achievement failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.increaseAchievement(context, aceId, numSteps, callback);
    }
    
 	/**
 	 * 弹出成就列表
 	 * 
 	 * @param platform 平台
 	 * @return 结果码，平台不存在时为400
 	 */
	public static int displayAchievement(Activity activity, String platform) {
        // Reports through an int result code instead of a callback. 400 signals the missing
        // platform, matching the code that onError receives elsewhere in this class.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Display achievement failed: Platform \"" + platform + "\" not found");
            return 400;
        }
        // Any other value comes straight from the component's displayAchievement.
        return social.displayAchievement(activity);
	} 
	
	/**
 	 * 弹出成就列表
 	 * 
 	 * @param platform 平台
 	 * @param callback 回调
 	 * @return 结果码，平台不存在时为400
 	 */
	public static int displayAchievement(Activity activity, String platform, WACallback<WAResult> callback) {
        // Although a callback is accepted, a missing platform is reported only through the 400
        // return value and the log. The callback is not invoked on that path.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Display achievement failed: Platform \"" + platform + "\" not found");
            return 400;
        }
        return social.displayAchievement(activity, callback);
	}

    
    /**
	 * 游戏账号是否登陆
	 * 
	 * @param platform 平台
	 * @return 是否已登录
	 */
	public static boolean isGameSignedIn(Context context, String platform) {
        // An unavailable platform is treated as not signed in: the method logs and returns false
        // instead of throwing.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Display achievement failed: Platform \"" + platform + "\" not found");
            return false;
        }
        return social.isGameSignedIn(context);
	} 
    
    /**
	 * 增量游戏成就设定步值
	 * 
	 * @param aceId 成就ID
	 * @param numSteps 记录步值
	 * @param platform 平台
	 * @param callback 回调
	 */
    public static void setStepsAchievement(Context context, String platform, String aceId, int numSteps, WACallback<WAUpdateAchievementResult> callback) {
        // Same guard as increaseAchievement. Here numSteps goes to the component's
        // setStepsAchievement rather than to increaseAchievement.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Set achievement steps failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.setStepsAchievement(context, aceId, numSteps, callback);
    }
    
    /**
	 * 显示隐藏的成就
	 * 
	 * @param aceId 成就ID
	 * @param platform 平台
	 * @param callback 回调
	 */
    public static void revealAchievement(Context context, String platform, String aceId, WACallback<WAUpdateAchievementResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Reveal achievement failed: Platform \"" + platform + "\" not found");
            return;
        }
        // Forwards the context and achievement id; the update outcome arrives through the callback
        // as a WAUpdateAchievementResult.
        social.revealAchievement(context, aceId, callback);
    }
    
    /**
	 * 加载成就
	 * 
	 * @param platform 平台
	 * @param callback 回调
	 */
    public static void loadAchievements(Context context, String platform, boolean reload, WACallback<WALoadAchievementResult> callback) {
    	// The reload flag is forwarded unchanged, and the component decides what it means for
    	// loading.
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Load achievements failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.loadAchievements(context, reload, callback);
    }
    
    
    /**
	 * 通过gid获取组群信息
	 * 
	 * @param platform 平台
	 * @param gids 组群平台gid数组
	 * @param extInfo  自定义信息
	 * @param callback 回调
	 */
    public static void getGroupByGid(Activity activity, String platform, String[] gids, String extInfo, WACallback<WAGroupResult> callback) {
    	// The gids array is forwarded as is; a null or empty array is not checked here.
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Get group by id failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.getGroupByGid(activity, gids, extInfo, callback);
    }
    
    /**
	 * 获取关联组群信息
	 * 
	 * @param platform 平台
	 * @param extInfo  自定义信息
	 * @param callback 回调
	 */
    public static void getCurrentAppLinkedGroup(Activity activity, String platform, String extInfo, WACallback<WAGroupResult> callback) {
    	// Group lookups follow the same callback-plus-log guard as the achievement methods, each
    	// with its own log message.
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Get Current app linked group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.getCurrentAppLinkedGroup(activity, extInfo, callback);
    }
    
    /**
	 * 获取当前用户的组群列表
	 * 
	 * @param platform 平台
	 * @param extInfo  自定义信息
	 * @param callback 回调
	 */
    public static void getCurrentUserGroup(Activity activity, String platform, String extInfo, WACallback<WAGroupResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Get current user group failed: Platform \"" + platform + "\" not found");
            return;
        }
        // extInfo is passed through opaquely; this class never reads it.
        social.getCurrentUserGroup(activity, extInfo, callback);
    }
    
    /**
	 * 判断用户是否已经加入组群中
	 * 
	 * @param platform 平台
	 * @param gid 群标示
	 * @param extInfo  自定义信息
	 * @param callback 回调
	 */
    public static void isCurrentUserGroupMember(Activity activity, String platform, String gid, String extInfo, WACallback<Boolean> callback) {
    	// The membership answer is delivered as a Boolean through the callback rather than as a
    	// return value.
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Get current user if member of group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.isCurrentUserGroupMember(activity, gid, extInfo, callback);
    }
    
    /**
	 * 加入组群
	 * 
	 * @param platform 平台
	 * @param gid 群标示
	 * @param extInfo  自定义信息
	 * @param callback 回调
	 */
    public static void joinGroup(Activity activity, String platform, String gid, String extInfo, WACallback<WAResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	if (callback != null) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
        	LogUtil.e("WA_INTERFACE_3.15.2", "Join group failed: Platform \"" + platform + "\" not found");
            return;
        }
        // The join outcome is reported through the callback as a WAResult built by the component.
        social.joinGroup(activity, gid, extInfo, callback);
    }
    
    /**
	 * 打开组群页面
	 * 
	 * @param platform 平台
	 * @param gid 组群页面地址
	 * @param extInfo  自定义信息
	 */
    public static void openGroupPage(Activity activity, String platform, String gid, String extInfo) {
    	// No callback is accepted, so a missing platform is visible only in the error log.
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Open group page failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.openGroupPage(activity, gid, extInfo);
    }
    
    /**
     * From here on, the methods log a missing platform but never call the callback. Callers that
     * wait on the callback to finish a flow get no notification in that case.
     */
    public static void queryInitInfoIntent(Activity activity, String platform, WACallback<String> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Query Init Info Intent failed: Platform \"" + platform + "\" not found");
            return;
        }
    	social.queryInitInfoIntent(activity,callback);
    }
    
    /**
     * uids is a single String forwarded as is; any splitting of several ids is left to the
     * component.
     */
    public static void queryUserDetail(Activity activity, String platform, String uids, WACallback<String> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Query User Detail failed: Platform \"" + platform + "\" not found");
            return;
        }
    	social.queryUserDetail(activity,uids,callback);
    }
    
    public static void inviteFriendUI(Activity activity, String platform,String invitationtext, WACallback<WARequestSendResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Invite Friend UI failed: Platform \"" + platform + "\" not found");
            return;
        }
    	// The invitation text and callback go to the component, which produces the
    	// WARequestSendResult.
    	social.inviteFriendUI(activity,invitationtext, callback);
    }
    
    /**
     * rankid and the score String are forwarded without conversion or validation.
     */
    public static void uploadScore(Activity activity, String platform,int rankid,String score,WACallback<Integer> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Upload Score failed: Platform \"" + platform + "\" not found");
            return;
        }
    	social.uploadScore(activity,rankid,score,callback);
    }
    
    public static void queryRankFriend(Activity activity, String platform,int rankid,boolean containCurrent,WACallback<WARankResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Query Rank Friend failed: Platform \"" + platform + "\" not found");
            return;
        }
    	// containCurrent is passed through, so the component decides whether the current player
    	// appears in the friend ranking.
    	social.queryRankFriend(activity,rankid,containCurrent,callback);
    }
    
    public static void queryGlobalRankList(Activity activity, String platform,int rankid,boolean containCurrent,WACallback<WARankResult> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Query Global Rank List failed: Platform \"" + platform + "\" not found");
            return;
        }
    	// Same shape as queryRankFriend, but the call targets the component's global ranking
    	// query.
    	social.queryGlobalRankList(activity,rankid,containCurrent,callback);
    }
    
    public static void queryGlobalRankListUI(Activity activity, String platform,int rankid,WACallback<Integer> callback) {
    	WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
        	LogUtil.e("WA_INTERFACE_3.15.2", "Query Global Rank List UI failed: Platform \"" + platform + "\" not found");
            return;
        }
    	// Opens the component's ranking UI for rankid; the Integer outcome comes back through the
    	// callback.
    	social.queryGlobalRankListUI(activity,rankid,callback);
    }
    
	/**
	 * Social分享初始化，依次通知所有社交模块
	 * 
	 * @param activity 当前 Activity
	 * @param data 传递数据
	 */
	public static void entryShareInit(Activity activity, Intent data) {
		// Walks every registered "SOC" component, in the map's iteration order, and notifies each
		// one. A single incoming Intent therefore reaches all social platforms rather than only
		// the one getCurrChannel would pick.
		for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("SOC").values()) {
			// Each entry is recreated through the factory from its own platform and module names,
			// following the same lookup path as the single-platform methods above.
			WAISocial social = (WAISocial) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
			// Skipping a null result keeps one unavailable platform from stopping the remaining
			// components from being notified.
			if (social == null) {
				continue;
			}
			
			social.entryShareInit(activity, data);
		}
	}
        
}
