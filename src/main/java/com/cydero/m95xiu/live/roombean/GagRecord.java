/*
 * Holds a mute or unmute event from a room JSON message: the operator, the target user, the mute
 * status and the notice text shown on the public screen.
 */
package com.cydero.m95xiu.live.roombean;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONObject;

public class GagRecord {
	private LiveUser sender; // * - | 发送人 (requestFromUser)
	private LiveUser receiver;// * - | 接收人(responseFromUser)
	private int kickTalk;// * - | 禁言状态 1-禁言 2-解禁
	private String showText;// 自动公屏通知

	public LiveUser getSender() {
		return sender;
	}

	public LiveUser getReceiver() {
		return receiver;
	}

	public int getKickTalk() {
		return kickTalk;
	}

	public String getShowText() {
		return showText;
	}
	
	/**
	 * A null object leaves all fields null or zero. The fallback notice is looked up from string
	 * resources on every call, even when showtext is present, because Java evaluates the argument
	 * first, so the application instance must exist.
	 */
	public GagRecord(JSONObject json) {
		if (json == null || json.equals("{}"))
			return;
		kickTalk = json.optInt("mKickTalk", 0);
		sender = LiveUser.parseFromJson(json.optJSONObject("mSender"));
		receiver = LiveUser.parseFromJson(json.optJSONObject("mReciever"));
		showText = json.optString("showtext",
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wskickgagbean_1));
	}

    /**
     * getOperator, getTarget, getMessage, getStatus and getResult alias the plain getters, and
     * getStatus and getResult both return the mute status.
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

    public int getStatus() {
        return kickTalk;
    }

    public int getResult() {
        return kickTalk;
    }
}
