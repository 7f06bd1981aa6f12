/*
 * Reads a group event from JSON: sender and receiver users through LiveUser.fromJson, plus status,
 * badge_name and family_id. With a null object every field keeps its default.
 */
package com.cydero.m95xiu.bean;

import com.cydero.m95xiu.live.roombean.LiveUser;

import org.json.JSONObject;

public class WSGroupCollection {
	private LiveUser mSender;
	private LiveUser mReceiver;
	private int status;
	private String groupMaek;
	private int GroupId;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public LiveUser getSender() {
		return mSender;
	}

	public void setSender(LiveUser mSender) {
		this.mSender = mSender;
	}

	public LiveUser getReceiver() {
		return mReceiver;
	}

	public void setReceiver(LiveUser mReceiver) {
		this.mReceiver = mReceiver;
	}

	public int getGroupId() {
		return GroupId;
	}

	public void setGroupId(int groupId) {
		GroupId = groupId;
	}

	public String getGroupMaek() {
		return groupMaek;
	}

	public void setGroupMaek(String groupMaek) {
		this.groupMaek = groupMaek;
	}

	public WSGroupCollection(JSONObject jsonObject) {
		if (jsonObject != null) {
			mSender = LiveUser.fromJson(jsonObject.optJSONObject("mSender"));
			// The receiver key is spelled mReciever, so a reply must use that exact spelling for
			// the receiver to be read.
			mReceiver = LiveUser.fromJson(jsonObject.optJSONObject("mReciever"));
			status = jsonObject.optInt("status");
			// groupMaek takes the badge_name text and GroupId the family_id number, which is 0
			// when missing.
			groupMaek = jsonObject.optString("badge_name");
			GroupId = jsonObject.optInt("family_id");
		}
	}

}
