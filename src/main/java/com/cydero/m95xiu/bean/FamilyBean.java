package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A family ("family_info" of the server) and the user's place in it. familyStatus: 1 member,
 * 2 applied; memberType / memberActor: 1 leader, 2 assistant, other values plain members;
 * createStatus: 1 created, 2 under review. The JSON read is kept, so the family can be stored.
 */
public class FamilyBean {

    private String id = "";
    private String familyName = "";
    private String badgeName = "";
    private String familyUrl = "";
    private String description = "";
    private String familyManager = "";
    private int familyLevel;
    private int reputation;
    private int familyMemberCount;
    private int familyStatus;
    private int memberType;
    private int memberActor;
    private int createStatus;
    private String jsonString = "";

    public FamilyBean() {
    }

    public FamilyBean(JSONObject json) {
        if (json == null) {
            return;
        }
        jsonString = json.toString();
        id = json.optString("family_id");
        familyName = json.optString("family_name");
        badgeName = json.optString("badge_name");
        familyUrl = json.optString("family_icon");
        description = json.optString("family_desc");
        familyManager = json.optString("leader_nickname");
        familyLevel = json.optInt("family_level");
        reputation = json.optInt("reputation");
        familyMemberCount = json.optInt("member_count");
        familyStatus = json.optInt("family_status");
        memberType = json.optInt("member_type");
        memberActor = json.optInt("member_actor", memberType);
        createStatus = json.optInt("create_status");
    }

    /** Null when json is null. */
    public static FamilyBean parseFromJson(JSONObject json) {
        return json == null ? null : new FamilyBean(json);
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getId() {
        return id;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getFamilyUrl() {
        return familyUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getFamilyManager() {
        return familyManager;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public int getReputation() {
        return reputation;
    }

    public int getFamilyMemberCount() {
        return familyMemberCount;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getMemberActor() {
        return memberActor;
    }

    public int getCreateStatus() {
        return createStatus;
    }
}
