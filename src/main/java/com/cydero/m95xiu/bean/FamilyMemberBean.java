package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A member of a family. memberType / memberActor: 1 leader, 2 assistant, other values plain
 * members.
 */
public class FamilyMemberBean {

    public int memberId;
    public String memberNickName = "";
    public String memberImageUrl = "";
    public int memberWealthLevl;
    public int memberVipType;
    public int memberContributes;
    private int memberType;
    private int memberActor;

    public FamilyMemberBean(JSONObject json) {
        if (json == null) {
            return;
        }
        memberId = json.optInt("uid");
        memberNickName = json.optString("nickname");
        memberImageUrl = json.optString("head_image");
        memberWealthLevl = json.optInt("wealth_level");
        memberVipType = json.optInt("vip");
        memberContributes = json.optInt("contribution");
        memberType = json.optInt("member_type");
        memberActor = json.optInt("member_actor", memberType);
    }

    public int getMemberActor() {
        return memberActor;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
        this.memberActor = memberType;
    }
}
