/*
 * Describes a mount event parsed from a JSON message: both users plus the goods id, price, name
 * and status, with alias getters over the same fields.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsRecord {
    private LiveUser sender;        //发送人
    private LiveUser receiver;      //接收人
    private int goodsId;          //坐骑id
    private int goodsPrice;         //坐骑价格
    private String goodsName;     //坐骑名字
    private int status;         //状态值status=1为上马，2为下马
    
    
    public LiveUser getSender() {
		return sender;
	}

	public LiveUser getReceiver() {
		return receiver;
	}

	public int getGoodsPrice() {
		return goodsPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getStatus() {
		return status;
	}

	public GoodsRecord(JSONObject json) {
        if (json == null || json.equals("{}")) return;
        try {
            // getJSONObject throws when mSender or mReciever is missing, and the catch ends
            // parsing early, so the goods fields stay 0 or null. A missing receiver keeps only the
            // sender.
            sender = LiveUser.parseFromJson(json.getJSONObject("mSender"));
            receiver = LiveUser.parseFromJson(json.getJSONObject("mReciever"));
            goodsId = json.optInt("mGoodsId", 0);
            goodsPrice = json.optInt("mGoodsPrice", 0);
            goodsName = json.optString("mGoodsName", "");
            status = json.optInt("mStatus", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LiveUser getUser() {
        return sender;
    }

    public LiveUser getTargetUser() {
        return receiver;
    }

    public int getResult() {
        return status;
    }

    /**
     * getTotalGold returns the goods price, and getUser, getTargetUser and getResult alias the
     * sender, receiver and status.
     */
    public int getTotalGold() {
        return goodsPrice;
    }
}
