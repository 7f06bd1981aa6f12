/*
 * Pairs the sender and receiver users of a gift transfer, read from mSender and mReciever.
 * getTarget returns the same receiver as getReceiver.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftTransferBean {

    private LiveUser sender;
    private LiveUser receiver;

    public GiftTransferBean() {
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public GiftTransferBean(JSONObject json){
        if (json == null || json.equals("{}")) return;
        try {
            // getJSONObject throws if its key is missing. A missing mSender therefore leaves both
            // users null, while a missing mReciever keeps the sender already parsed.
            sender = LiveUser.parse(json.getJSONObject("mSender"));
            receiver = LiveUser.parse(json.getJSONObject("mReciever"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LiveUser getTarget() {
        return receiver;
    }
}
