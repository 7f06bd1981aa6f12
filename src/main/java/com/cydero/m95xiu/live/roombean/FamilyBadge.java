/*
 * Holds a family badge event read from a JSON object: the sender and receiver users, the
 * add-or-remove status, the badge name and the family id.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 *	家族徽章
 */
public class FamilyBadge {

    private LiveUser sender;      //发送人
    private LiveUser receiver;    //接收人
    private int status;         //添加或者删除徽章, 添加徽章:1, 删除徽章:2
    private String badgeName;   //徽章名字
    private int familyId;      //家族id   
    
    public int getStatus() {
		return status;
	}

	public LiveUser getSender() {
		return sender;
	}

	public LiveUser getReceiver() {
		return receiver;
	}

	public int getFamilyId() {
		return familyId;
	}

	public String getBadgeName() {
		return badgeName;
	}

	/**
	 * A null object leaves every field at its default, with null users and zero status and id.
	 * Missing keys fall back to 0 from optInt and to an empty string from optString.
	 */
	public FamilyBadge(JSONObject json) {
		super();
		if(json == null) return;
		this.sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
		this.receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
		this.status = json.optInt("status");
		this.badgeName = json.optString("badge_name");
		this.familyId = json.optInt("family_id");
	}

    /**
     * getUser, getOwner and getResult are aliases for the sender, receiver and status getters.
     */
    public LiveUser getUser() {
        return sender;
    }

    public LiveUser getOwner() {
        return receiver;
    }

    public int getResult() {
        return status;
    }
}
