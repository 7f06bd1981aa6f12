package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 * A knight (guard) notice: who bought it for whom, its text, its type (3 is not shown in the
 * chat) and the chat it goes to (0 public).
 */
public class KnightMessage {

    private int type;
    private int chatType;
    private LiveUser sender;
    private LiveUser receiver;
    private String content = "";

    public KnightMessage(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optInt("mType");
        chatType = json.optInt("chatType");
        sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
        receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
        content = json.optString("mContent");
    }

    public int getType() {
        return type;
    }

    public int getMessageType() {
        return type;
    }

    public int getChatType() {
        return chatType;
    }

    public int getChannel() {
        return chatType;
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public String getContent() {
        return content;
    }
}
