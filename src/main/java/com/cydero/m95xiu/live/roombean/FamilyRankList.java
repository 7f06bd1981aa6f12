/*
 * Parses a JSON object into last-week and this-week family rankings, each built by running
 * FamilyBean.parseFromJson over one array. Instances come only from parseFromJson because the
 * constructor is private.
 */
package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.bean.FamilyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *	家族排行列表
 */
public class FamilyRankList {
	
	private List<FamilyBean> lastWeekFamilies;	//上周排行榜
	private List<FamilyBean> thisWeekFamilies;	//本周排行榜

	private FamilyRankList(){}
	
	/**
	 * Returns null for a null object or one whose text is {}. A missing key leaves that list null,
	 * and an empty this-week array also leaves its list null. Entries for which
	 * FamilyBean.parseFromJson returns null are skipped, so later families move up a position.
	 */
	public static FamilyRankList parseFromJson(JSONObject json) {
		if(json == null || json.toString().equals("{}")) return null;
		FamilyRankList list = new FamilyRankList();
		JSONArray data = json.optJSONArray("lastWeekList");
		if(data != null && !data.equals("[]")) {
			list.lastWeekFamilies = new ArrayList<FamilyBean>();
			for(int i = 0; i < data.length(); i++) {
				FamilyBean family = FamilyBean.parseFromJson(data.optJSONObject(i));
				if(family != null) {
					list.lastWeekFamilies.add(family);
				}
			}
		}			
		data = json.optJSONArray("thisWeekList");
		if(data != null && !data.toString().equals("[]")) {
			list.thisWeekFamilies = new ArrayList<FamilyBean>();
			for(int i = 0; i < data.length(); i++) {
				FamilyBean family = FamilyBean.parseFromJson(data.optJSONObject(i));
				if(family != null) {
					list.thisWeekFamilies.add(family);
				}
			}
		}
		return list;
	}

}
