/*
 * HTTP callback that refreshes the logged-in user's account data from a user-info response. It
 * acts only when the request succeeded, the result field is 1, a user is logged in and a user_info
 * object is present. It then copies balances, levels, the unread count, cars, VIP expiry and the
 * optional userown and user_badge fields onto the saved user, and saves the user once.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager.HttpCallback;

import org.json.JSONObject;

final class UserInfoRefreshListener implements HttpCallback {
	
	 public void applyUserInfo( boolean result, JSONObject obj){
		if (result){
			if (obj.optInt("result") == 1) {
				JSONObject user_infoObject = obj.optJSONObject("user_info");
				if (AppPrefs.getInstance().isLogin()) {
					if (user_infoObject != null) {

						// Absent fields read as 0 or an empty string, and those defaults overwrite
						// the stored values.
						AppPrefs.getInstance().getUser().setDiamond(user_infoObject.optInt("diamond"));
						AppPrefs.getInstance().getUser().setuCoin(user_infoObject.optInt("gold"));
						AppPrefs.getInstance().getUser().setuStarLev(user_infoObject.optInt("star_level"));
						AppPrefs.getInstance().getUser().setuWealthLev(user_infoObject.optInt("wealth_level"));
						AppPrefs.getInstance().getUser().setuUnreadNewsCount(user_infoObject.optInt("news_count"));
						AppPrefs.getInstance().getUser().setuAllCars(user_infoObject.optString("allcar", ""));
						AppPrefs.getInstance().getUser().setVipExpires(user_infoObject.optInt("viptime", 0));
						AppPrefs.getInstance().getUser().setuCarTime(user_infoObject.optString("allcar_time", ""));
						
						 JSONObject user_own = user_infoObject.optJSONObject("userown");
						 // A missing userown or user_badge object leaves the previous vip, car and
						 // badge values unchanged.
						 if (user_own != null) {
							 AppPrefs.getInstance().getUser().setVipType(user_own.optInt("vip", 0));
							 AppPrefs.getInstance().getUser().setuCarId(user_own.optInt("car", 0));
						 }
						  JSONObject user_badge = user_infoObject.optJSONObject("user_badge");
						  if (user_badge != null) {
							  AppPrefs.getInstance().getUser().setBadgeIds(user_badge.optString("badge"));
							 AppPrefs.getInstance().getUser().setBadgeTimes(user_badge.optString("badge_time"));
						  }
							
							AppPrefs.getInstance().saveUser();
						
						}
				}
			}
		}	
	}
	
	@Override
	public void onHttpListener(boolean result, Object o) {	
		applyUserInfo(result, (JSONObject) o);
	}
	
}
