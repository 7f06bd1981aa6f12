/*
 * Holds the outcome of an egg-hitting action: the sender, a status code, a score value and the
 * gifts won, each gift built as a HitEggBean from the gifts array. getUser and getResult return
 * the sender and status under other names.
 */
package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.bean.HitEggBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HitEggResultBean {
    private LiveUser sender;
    private int status;
    private List<HitEggBean> gifts;
    private int integral;

    public int getStatus() {
        return status;
    }

    public List<HitEggBean> getGifts() {
        return gifts;
    }

    public LiveUser getSender() {
        return sender;
    }

    public int getIntegral() {
        return integral;
    }

    public HitEggResultBean(JSONObject json){
        // The list is created before the null check, so getGifts returns an empty list, never
        // null, even for null input.
        gifts = new ArrayList<>();
        if (json == null) return;
        sender = LiveUser.parse(json.optJSONObject("mSender"));
        status = json.optInt("mStatus");
        // A missing u_integral gives a score of 0.
        integral = json.optInt("u_integral", 0);
        JSONArray giftArr = json.optJSONArray("gifts");
        if(giftArr != null && giftArr.length() > 0){
            for(int i=0; i<giftArr.length(); i++) {
                gifts.add(new HitEggBean(giftArr.optJSONObject(i)));
            }
        }
    }

    public LiveUser getUser() {
        return sender;
    }

    public int getResult() {
        return status;
    }
}
