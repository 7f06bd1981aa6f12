/*
 * Holds a guard event parsed from a JSON message: the caller and responder users, the guard status
 * and the text to play in the room.
 */
package com.cydero.m95xiu.live.roombean;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONObject;

public class GuardRecord {
       private LiveUser sender;       // 1.mSender|呼叫人bean
       private LiveUser receiver;     // 2.mReciever|响应人bean
       private int status;        // 3.status|守护状态:1-上豪华座驾 2-下豪华座驾
       private String showText;   // 4.showtext| 播放文字:90**麒麟座驾空降房间
       
	public LiveUser getSender() {
		return sender;
	}
	public LiveUser getReceiver() {
		return receiver;
	}
	public int getStatus() {
		return status;
	}
	public String getShowText() {
		return showText;
	}
	
	/**
	 * Unlike the gift and goods records, missing user keys do not stop parsing here, because
	 * optJSONObject returns null and that null is passed on to LiveUser.parseFromJson. The
	 * fallback text is looked up from resources on every call, so the application instance must
	 * exist.
	 */
	public GuardRecord(JSONObject json){
		if (json == null || json.equals("{}")) return;
		status = json.optInt("status", 0);
		sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
		receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
		showText = json.optString("showtext", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wsguardbean_1));
	}

    /**
     * getOperator, getTarget, getMessage and getResult alias the sender, receiver, showText and
     * status fields.
     */
    public LiveUser getOperator() {
        return sender;
    }

    public LiveUser getTarget() {
        return receiver;
    }

    public String getMessage() {
        return showText;
    }

    public int getResult() {
        return status;
    }
}
