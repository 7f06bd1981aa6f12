/*
 * Applies the answer to one page request from MyDynamicFragment. When the call succeeds and result
 * is 1, it fills the fragment's shared items list and advances pageIndex. On a refresh it also
 * copies the returned user figures into the saved login user. The tab flag fixed at request time
 * chooses which JSON array is read: weibo becomes DynamicBean rows and follow becomes AnchorBean
 * rows. The same flag chooses which adapter is redrawn. Every response that gets through parsing
 * ends with the pull-to-refresh list being told to stop.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class DynamicResponseHandler implements HttpCallback {

	final MyDynamicFragment owner;
	/**
	 * True when the request was for page 0; it decides whether the list is replaced and whether an
	 * empty page stays silent.
	 */
	final boolean refresh;
	/**
	 * Copied from the request, so the reply is parsed with the same tab that was asked for.
	 */
	final boolean isDynamicTab;
	
	DynamicResponseHandler(MyDynamicFragment owner, boolean refresh, boolean isDynamicTab){
		this.owner=owner;
		this.refresh=refresh;
		this.isDynamicTab=isDynamicTab;
	}
	
	@Override
	public void onHttpListener(boolean success, Object result) {
		// The HTTP layer delivers the body as an Object; this cast assumes it is a JSONObject.
		handleResponse(success, (JSONObject)result);
		
	}
	public void handleResponse(boolean success, JSONObject response) {
		Log.i("result", "mine----" + response.toString());

		if (success) {
			// optInt gives 0 when result is absent. Any value other than 1 leaves items and
			// pageIndex untouched, but the refresh is still ended below.
			int result = response.optInt("result");
			if (result == 1) {
				if (refresh) {
					// A refresh reply replaces the list: items are cleared and the counter reset
					// to 0 before the new page is added. A non-empty first page therefore leaves
					// pageIndex at 1.
					owner.items.clear();
					if (isDynamicTab && owner.dynamicAdapter != null)
						owner.dynamicAdapter.notifyDataSetChanged();
					else if (!isDynamicTab && owner.followAdapter != null)
						owner.followAdapter.notifyDataSetChanged();
					owner.pageIndex = 0;
					JSONObject user = response.optJSONObject("user_info");
					// The cached user is overwritten only when someone is logged in and user_info
					// is present. Missing keys fall back to 0 or an empty string through the opt
					// defaults.
					if (AppPrefs.getInstance().isLogin() && user != null) {
			        	AppPrefs.getInstance().getUser().setDiamond(user.optInt("diamond"));
			        	AppPrefs.getInstance().getUser().setuCoin(user.optInt("gold"));
						AppPrefs.getInstance().getUser().setuStarLev(user.optInt("star_level"));
			    		AppPrefs.getInstance().getUser().setuWealthLev(user.optInt("wealth_level"));
			    		AppPrefs.getInstance().getUser().setuUnreadNewsCount(user.optInt("news_count"));
			    		AppPrefs.getInstance().getUser().setuAllCars(user.optString("allcar", ""));
			    		AppPrefs.getInstance().getUser().setVipExpires(user.optInt("viptime", 0));
			    		AppPrefs.getInstance().getUser().setuCarTime(user.optString("allcar_time", ""));
						// The nested userown and user_badge objects are optional; when one is
						// absent, its fields keep their previous values.
						JSONObject userown = user.optJSONObject("userown");
						if (userown != null) {
							AppPrefs.getInstance().getUser().setVipType(userown.optInt("vip", 0));
							AppPrefs.getInstance().getUser().setuCarId(userown.optInt("car", 0));
						}
						JSONObject user_badge = user.optJSONObject("user_badge");
						if (user_badge != null) {
							AppPrefs.getInstance().getUser().setBadgeIds(user_badge.optString("badge"));
							AppPrefs.getInstance().getUser().setBadgeTimes(user_badge.optString("badge_time"));
						}
						// Persists the user once, after all the setters, so the stored copy
						// carries the whole update.
						AppPrefs.getInstance().saveUser();
					}
				}

				if (isDynamicTab) {// 主播
					JSONArray array = response.optJSONArray("weibo");

					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.optJSONObject(i);
							if (obj != null) {
								DynamicBean d = new DynamicBean(obj);
								owner.items.add(d);
							}
						}
						// pageIndex counts the pages received; the next loadDynamics call sends it
						// as page_index. An empty page does not advance it.
						owner.pageIndex++;
						if (owner.dynamicAdapter != null)
							owner.dynamicAdapter.notifyDataSetChanged();
					} else {
						// On load-more, an empty page means the end of the data and a toast says
						// so. On refresh, an empty list gets no toast.
						if (!refresh) {
							ToastUtil.showToast(owner.activity, R.string.loading_no_more);
						}
					}

				} else {// 关注
					JSONArray array = response.optJSONArray("follow");
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.optJSONObject(i);
							AnchorBean a = new AnchorBean(obj);
							owner.items.add(a);
						}
						owner.pageIndex++;
						if (owner.followAdapter != null)
							owner.followAdapter.notifyDataSetChanged();
					} else {
						if (!refresh) {
							ToastUtil.showToast(owner.activity, R.string.loading_no_more);
						}
					}
				}
			}
		} else{
			// Shown when the HTTP call itself failed; items are kept as they were.
			ToastUtil.showToast(owner.activity, R.string.title_outline);
		}
		// Ends the pull gesture in both directions, so the spinner stops whatever the outcome.
		owner.listView.onRefreshComplete();
		
	}
}
