/*
 * Read-only holder of an entrance image URL, a caption and a target URL, read from logo, name and
 * url. With null input all three stay null.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class LivePopActivityBean {

	private String mEntranceImageUrl;

	private String mEntranceDecription;


	private String mPopActivityUrl;

	public String getEntranceImageUrl() {
		return mEntranceImageUrl;
	}

	public String getEntranceDecription() {
		return mEntranceDecription;
	}

	public String getPopActivityUrl() {
		return mPopActivityUrl;
	}

	public LivePopActivityBean(JSONObject jsonObject) {
		if (jsonObject != null) {
			// A missing logo falls back to a fixed non-empty placeholder, while a missing name or
			// url falls back to an empty string.
			mEntranceImageUrl = jsonObject.optString("logo", "aaa");
			mEntranceDecription = jsonObject.optString("name", "");
			mPopActivityUrl = jsonObject.optString("url", "");
		}
	}

}
