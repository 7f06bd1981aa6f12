/*
 * Parses an audience list message into a type code, a head count and a list of users, each built
 * by LiveUser.parse. Both constructors start from type 0, count 0 and an empty list, so getBeans
 * never returns null.
 */
package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceListBean {

    private int type;
    private int audienceCount;
    private List<LiveUser> beans;

    public int getType() {
        return type;
    }

    public List<LiveUser> getBeans() {
        return beans;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public AudienceListBean() {
        type = 0;
        audienceCount = 0;
        beans = new ArrayList<>();
    }

    public AudienceListBean(JSONObject json){
        LogUtil.log("guard_or","--------" + json);
        type = 0;
        audienceCount = 0;
        beans = new ArrayList<>();
        // A null object returns here with the defaults just set above.
        if (json == null || json.equals("{}")) return;
        type = json.optInt("mType", 0);
        audienceCount = json.optInt("mAudienceCount", 0);
        try {
            // If mBeanList is absent or not an array, getJSONArray throws JSONException, which the
            // catch below logs, and the list stays empty.
            JSONArray jsonArray = json.getJSONArray("mBeanList");
            for (int i = 0; i < jsonArray.length(); i++) {
                LiveUser liveUser = LiveUser.parse((JSONObject) jsonArray.get(i));
                // Entries for which LiveUser.parse returns null are dropped, so the list can be
                // shorter than the array.
                if (liveUser != null) beans.add(liveUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
