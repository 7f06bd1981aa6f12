/*
 * Describes a gift sent in a room. It is either built through setters after the no-argument
 * constructor or parsed from a JSON message holding the sender, receiver, gift id, count, status,
 * name, total gold and a free-count value.
 */
package com.cydero.m95xiu.live.roombean;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRecord {
       private LiveUser mSender;//发送人
       private LiveUser mReciever;//接收人
       private int mGiftId; //送出的礼物 id
       private int mGiftCount;//礼物个数
       private int mStatus;//状态 1-上马，2-下马, ，内部使用
       private String mGiftName;//礼物名字
       private int mTotalGold;//礼物的总金额，内部使用
    
       private int mAnchorFreeAcount;

	public LiveUser getSender() {
		return mSender;
	}

	public void setSender(LiveUser mSender) {
		this.mSender = mSender;
	}

	public LiveUser getReciever() {
		return mReciever;
	}

	public void setReciever(LiveUser mReciever) {
		this.mReciever = mReciever;
	}

	public int getGiftId() {
		return mGiftId;
	}

	public void setGiftId(int mGiftId) {
		this.mGiftId = mGiftId;
	}

	public int getGiftCount() {
		return mGiftCount;
	}

	public void setGiftCount(int mGiftCount) {
		this.mGiftCount = mGiftCount;
	}

	public String getGiftName() {
		return mGiftName;
	}

	public void setGiftName(String mGiftName) {
		this.mGiftName = mGiftName;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int mStatus) {
		this.mStatus = mStatus;
	}

	public int getmAnchorFreeAcount() {
		return mAnchorFreeAcount;
	}

	public void setmAnchorFreeAcount(int mAnchorFreeAcount) {
		this.mAnchorFreeAcount = mAnchorFreeAcount;
	}

	public GiftRecord() {
		super();
	}
	
	/**
	 * The total gold has no setter and is set only by the JSON constructor.
	 */
	public int getmTotalGold() {
		return this.mTotalGold;
	}

	/**
	 * A null object leaves every field at its default.
	 */
	public GiftRecord(JSONObject json) {
	        if (json == null || json.equals("{}")) return;
	        try {
	            // getJSONObject throws when a user key is missing or is not an object, and the
	            // catch then ends parsing. A missing mSender therefore leaves every field unset,
	            // and a missing mReciever leaves only the sender set.
	            mSender = LiveUser.parseFromJson(json.getJSONObject("mSender"));
	            mReciever = LiveUser.parseFromJson(json.getJSONObject("mReciever"));
	            mGiftId = json.optInt("mGiftId", 0);
	            mGiftCount = json.optInt("mGiftCount", 0);
	            // The remaining keys use opt getters with 0 defaults, and status and totalGold are
	            // read without the m prefix that the gift keys use.
	            mStatus = json.optInt("status", 0);
	            // The fallback name comes from string resources and is looked up even when
	            // mGiftName is present, so the application instance must exist.
	            mGiftName = json.optString("mGiftName", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wsgiftbean_1));
	            mTotalGold = json.optInt("totalGold", 0);
	            mAnchorFreeAcount = json.optInt("mAnchorFreeAcount");
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
}
