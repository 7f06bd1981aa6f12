/*
 * Builds one honor wall section from JSON: type, describe and an is_rank flag, plus a list of
 * users from the user_info array, each element turned into a HonerUserBean.
 */
package com.cydero.m95xiu.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HonorWallBean {

	private String honorType;
	private String honorDescribe;
	private boolean isRank;

	private List<HonerUserBean> honorList;

	public HonorWallBean(JSONObject jsonObject) {
		// Null input leaves every field at its default, including a null honorList.
		if (jsonObject != null && !jsonObject.toString().equals("[]")) {
			setHonorType(jsonObject.optString("type"));
			setHonorDescribe(jsonObject.optString("describe"));
			// Only an exact 1 marks the section as ranked.
			setRank(jsonObject.optInt("is_rank") == 1);
			JSONArray honorArray = jsonObject.optJSONArray("user_info");
			// Without a user_info array, honorList stays null and callers must check for it; an
			// empty array gives an empty list instead.
			if (honorArray != null) {
				honorList = new ArrayList<HonerUserBean>();
				for (int i = 0; i < honorArray.length(); i++) {
					// An entry that is not an object reaches HonerUserBean as null but still adds
					// an element, so list positions match the array.
					honorList.add(new HonerUserBean(honorArray.optJSONObject(i)));
				}
			}
		}
	}

	public String getHonorType() {
		return honorType;
	}

	public void setHonorType(String honorType) {
		this.honorType = honorType;
	}

	public String getHonorDescribe() {
		return honorDescribe;
	}

	public void setHonorDescribe(String honorDescribe) {
		this.honorDescribe = honorDescribe;
	}

	public List<HonerUserBean> getHonorList() {
		return honorList;
	}

	public void setHonorList(List<HonerUserBean> honorList) {
		this.honorList = honorList;
	}

	public boolean isRank() {
		return isRank;
	}

	public void setRank(boolean isRank) {
		this.isRank = isRank;
	}

}
