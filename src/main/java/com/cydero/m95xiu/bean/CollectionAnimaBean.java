package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A family gathering in the room, shown with an animation.
 */
public class CollectionAnimaBean {

    private String familyName = "";

    public CollectionAnimaBean(JSONObject json) {
        if (json == null) {
            return;
        }
        familyName = json.optString("family_name");
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
