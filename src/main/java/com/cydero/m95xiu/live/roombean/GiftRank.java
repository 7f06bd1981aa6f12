/*
 * Tracks the ordered user ids of the gift ranking, plus the nickname and avatar of first place,
 * refreshed from comma-separated JSON strings. getRankLevel then maps a user's position to a
 * top-three level.
 */
package com.cydero.m95xiu.live.roombean;

import android.app.Activity;

import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRank {
	private List<String> userIds;
	private String firstNickname;
	private String firstHeadImage;
	
	public static enum RankLevel { GRE_NULL, GRE_ONE, GRE_TWO, GRE_THREE };
	
	private boolean changed = false;
	
	public GiftRank() {
		userIds = new ArrayList<String>();
	}
	
	//更新排行的用户id列表, 并记录第一名的昵称和头像; 第一名变化时标记changed
	public void updateFromJson(String jsonStr, Activity activity) {
		if ((jsonStr != null) && !jsonStr.equals("") && !jsonStr.equals("{}")) {
			// changed is reset on each non-empty update, so it reflects only the latest one. Null,
			// empty or {} input leaves all state untouched.
			changed = false;
			try {
				JSONObject json = new JSONObject(jsonStr);
				String useridlist = json.optString("useridlist", "");
				String nickname = json.optString("nicknames", "");
				String headImage = json.optString("head_images", "");
				
				if (useridlist != null) {
					String[] list = useridlist.split(",");
					// Only a change of first place counts, and never on the first fill. With ids
					// 12,34, an update of 34,12 sets changed, while an update onto an empty list
					// does not. A missing useridlist gives an empty string, whose split yields one
					// empty id.
					if (userIds.size() != 0 && !list[0].equals(userIds.get(0))) {
						changed = true;
					}
					userIds.clear();
					for (int i = 0; i < list.length; i++) {
						userIds.add(list[i]);
					}
					LogUtil.info("ffff", "GiftRankEnum updateIds: " + useridlist);
				}
				
				if (nickname != null) {
					String[] list = nickname.split(",");
					if (list.length != 0) {
					    firstNickname = list[0];
					}
				}
				
				if (headImage != null) {
					String[] list = headImage.split(",");
					if (list.length > 0) {
					    firstHeadImage = list[0];
					}
				}
				
				boolean rankChanged = changed;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Index 0, 1 and 2 map to GRE_ONE, GRE_TWO and GRE_THREE. An absent id (index -1), or a fourth
	 * or later place, gives GRE_NULL.
	 */
	public RankLevel getRankLevel(String userId) {
		RankLevel rankLevel;
		if (userIds != null) {
			int index = userIds.indexOf(userId);
			switch (index) {
			case 0:
				rankLevel = RankLevel.GRE_ONE;
				break;
			case 1:
				rankLevel = RankLevel.GRE_TWO;
				break;
			case 2:
				rankLevel = RankLevel.GRE_THREE;
				break;
			default:
				rankLevel = RankLevel.GRE_NULL;
				break;
			}
		} else {
			rankLevel = RankLevel.GRE_NULL;
		}
		return rankLevel;
	}
}
