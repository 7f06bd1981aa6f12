/*
 * Carries the result of a guard purchase: sender and receiver users, a status code, a gold amount
 * and a display text. getUser, getAnchor, getResult, getTotalGold and getMessage return the same
 * fields under other names, so the two sets of getters always agree.
 */
package com.cydero.m95xiu.live.roombean;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONObject;

public class BuyGuardBean {

    private LiveUser sender;
    private LiveUser receiver;
    private int status;
    private int gold;
    private String showText;

    public LiveUser getSender() {
        return sender;
    }

    public int getStatus() {
        return status;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public String getShowText() {
        return showText;
    }

    public int getGold() {
        return gold;
    }

    public BuyGuardBean(JSONObject json) {
        if (json == null) return;
        sender = LiveUser.parse(json.optJSONObject("mSender"));
        // The key is read exactly as spelled here and must match the incoming JSON.
        receiver = LiveUser.parse(json.optJSONObject("mReciever"));
        this.gold = json.optInt("mGold");
        status = json.optInt("mStatus");
        // When showtext is absent, the text falls back to a localized string resource looked up
        // through the application context, so the application instance must exist before this
        // runs.
        showText = json.optString("showtext", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_buyguardbean_1));
    }

    public LiveUser getUser() {
        return sender;
    }

    public LiveUser getAnchor() {
        return receiver;
    }

    public int getResult() {
        return status;
    }

    public int getTotalGold() {
        return gold;
    }

    public String getMessage() {
        return showText;
    }
}
