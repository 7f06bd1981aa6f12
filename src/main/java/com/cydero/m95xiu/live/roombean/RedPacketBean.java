/*
 * Holds a red packet event parsed from JSON: a packet id, sender, receiver and anchor users, a
 * status code, content text, a times count, a gold amount and a gift id, plus a receivedAt value
 * set from outside. Many getters are aliases. getStatusCode, getPacketType, getType, getMsgType,
 * getAction and getResult all return status, and getCountdown returns times. getUser and getTaker
 * return the receiver, getMessage, getText and getTitle the content, getCoin, getMoney and
 * getAmount the gold, and getPacketId the id, so changing one field changes every alias.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

public class RedPacketBean {

    private int redId;
    private LiveUser sender;
    private LiveUser receiver;
    private LiveUser anchor;
    private int status;
    private String content;
    private int times;
    private int gold;
    private int giftId;
    /**
     * The JSON constructor does not fill this; setReceivedAt and setExpireTime both write this
     * same field.
     */
    private long receivedAt;

    public void setReceivedAt(long receivedAt) {
        this.receivedAt = receivedAt;
    }

    public String getContent() {
        return content;
    }

    public int getRedId() {
        return redId;
    }

    public int getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public int getStatusCode() {
        return status;
    }

    public int getGold() {
        return gold;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * Leaves all fields at their defaults: users and content null, numbers 0.
     */
    public RedPacketBean() {
    }

    public RedPacketBean(JSONObject json){
        if (json == null || json.equals("{}")) return;
        // optJSONObject returns null for a missing key, and that null is passed on to
        // LiveUser.parse.
        sender = LiveUser.parse(json.optJSONObject("mSender"));
        receiver = LiveUser.parse(json.optJSONObject("mReciever"));
        anchor = LiveUser.parse(json.optJSONObject("mAnchor"));
        redId = json.optInt("redid");
        status = json.optInt("mStatus", 0);
        times = json.optInt("times");
        gold = json.optInt("gold");
        // When gift_id is absent the id falls back to 702 rather than 0.
        giftId = json.optInt("gift_id", 702);
        // mContent defaults to an empty string, so after non-null input getContent does not return
        // null.
        content = json.optString("mContent", "");
    }

    public int getCountdown() {
        return times;
    }

    public int getPacketType() {
        return status;
    }

    public int getType() {
        return status;
    }

    public int getMsgType() {
        return status;
    }

    public int getAction() {
        return status;
    }

    public int getResult() {
        return status;
    }

    public int getPacketId() {
        return redId;
    }

    public LiveUser getUser() {
        return receiver;
    }

    public LiveUser getTaker() {
        return receiver;
    }

    public LiveUser getAnchor() {
        return anchor;
    }

    public String getMessage() {
        return content;
    }

    public String getText() {
        return content;
    }

    public String getTitle() {
        return content;
    }

    public int getCoin() {
        return gold;
    }

    public int getMoney() {
        return gold;
    }

    public int getAmount() {
        return gold;
    }

    public void setExpireTime(long expireTime) {
        this.receivedAt = expireTime;
    }
}
