package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

/**
 * A room notice from the chat server (backpack changes, broadcasts, banners, rewards): who it is
 * from and to, its text, the gift it names and how it is shown. Absent numeric keys read as 0 and
 * absent strings as empty.
 */
public class BackpackBean {

    /** The gift a notice names; valid when it has an id and a count. */
    public static class GiftInfo {
        public int giftId;
        public int count;

        public boolean isValid() {
            return giftId > 0 && count > 0;
        }
    }

    private int type;
    private int subType;
    private int msgType;
    private int showType;
    private int showMode;
    private int mode;
    private int source;
    private int priority;
    private int status;
    private int result;
    private int position;
    private int channel;
    private LiveUser sender;
    private LiveUser receiver;
    private String content = "";
    private String giftName = "";
    private int giftCount;
    private String extraText = "";
    private String tailText = "";
    private String url = "";
    private final GiftInfo giftInfo = new GiftInfo();

    /** A notice from a message body; null when json is null. */
    public static BackpackBean parseFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        BackpackBean bean = new BackpackBean();
        bean.type = json.optInt("mType");
        bean.subType = json.optInt("subType");
        bean.msgType = json.optInt("msgType");
        bean.showType = json.optInt("showType");
        bean.showMode = json.optInt("showMode");
        bean.source = json.optInt("source");
        bean.priority = json.optInt("priority");
        bean.status = json.optInt("status");
        bean.result = json.optInt("result");
        bean.position = json.optInt("position");
        bean.channel = json.optInt("channel");
        bean.sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
        bean.receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
        bean.content = json.optString("mContent");
        bean.giftName = json.optString("mGiftName");
        bean.giftCount = json.optInt("mGiftCount");
        bean.extraText = json.optString("showtext");
        bean.tailText = json.optString("tailtext");
        bean.url = json.optString("url");
        bean.giftInfo.giftId = json.optInt("mGiftId");
        bean.giftInfo.count = bean.giftCount;
        return bean;
    }

    /** A notice from a whole message: its "msg" body, or the message itself when it has none. */
    public static BackpackBean parseBody(JSONObject body) {
        if (body == null) {
            return null;
        }
        JSONObject msg = body.optJSONObject("msg");
        return parseFromJson(msg != null ? msg : body);
    }

    public static BackpackBean parseFromBody(JSONObject body) {
        return parseBody(body);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getShowType() {
        return showType;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSource() {
        return source;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public int getResult() {
        return result;
    }

    public int getPosition() {
        return position;
    }

    public int getChannel() {
        return channel;
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getUser() {
        return sender;
    }

    public LiveUser getFromUser() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public LiveUser getToUser() {
        return receiver;
    }

    public void setReceiver(LiveUser receiver) {
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return content;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getTailText() {
        return tailText;
    }

    public String getUrl() {
        return url;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }
}
