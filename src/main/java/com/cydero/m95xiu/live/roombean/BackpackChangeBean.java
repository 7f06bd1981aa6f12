package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 * A change of a backpack gift between two users, with its state.
 */
public class BackpackChangeBean {

    private int status;
    private LiveUser sender;
    private LiveUser receiver;

    public BackpackChangeBean(JSONObject json) {
        if (json == null) {
            return;
        }
        status = json.optInt("status");
        sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
        receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
    }

    public int getStatus() {
        return status;
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }
}
