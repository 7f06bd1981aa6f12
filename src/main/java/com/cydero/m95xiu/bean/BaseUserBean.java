package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A user or anchor of a list. user_type 1 is an anchor. json_Obj keeps the JSON read, which is
 * handed to the live room ("anchor_msg").
 */
public class BaseUserBean implements java.io.Serializable {

    public int anchorId;
    public String anr_nick_name = "";
    public String anr_imageUrl = "";
    public boolean anr_is_liveing;
    public int user_type;
    public String json_Obj = "";

    public BaseUserBean() {
    }

    public BaseUserBean(JSONObject json) {
        if (json == null) {
            return;
        }
        json_Obj = json.toString();
        anchorId = json.optInt("uid");
        anr_nick_name = json.optString("nickname");
        anr_imageUrl = json.optString("head_image");
        anr_is_liveing = json.optInt("is_play") == 1;
        user_type = json.optInt("user_type");
    }
}
