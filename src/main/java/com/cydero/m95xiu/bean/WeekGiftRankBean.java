/*
 * One weekly gift ranking entry: gift id, current rank, gap and received count. Rank, gap and
 * count stay as text from ranking, gift_gap and gift_count, with an empty-string fallback.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class WeekGiftRankBean {

	/**
	 * 礼物id
	 */
	private int giftId;

	/**
	 * 当前名次
	 */
	private String currentRank;
	
	/**
	 * 距离上一名的差距
	 */
	private String distanceNum;
	
	/**
	 * 接受次数
	 */
	private String receiveCount;
	
	/**
	 * Leaves the id at 0 and the three text fields null.
	 */
	public WeekGiftRankBean(){
		
	}

	public WeekGiftRankBean(JSONObject jsonObject) {
		if (jsonObject != null && !jsonObject.equals("")) {
			// The id is read as text and then parsed, so "12" gives 12 and a missing key gives 0.
			// A non-numeric value makes Integer.valueOf throw NumberFormatException out of the
			// constructor.
			setGiftId(Integer.valueOf(jsonObject.optString("gift_id", "0")));
			setCurrentRank(jsonObject.optString("ranking", ""));
			setDistanceNum(jsonObject.optString("gift_gap", ""));
			setReceiveCount(jsonObject.optString("gift_count", ""));
		}
	}

	public int getGiftId() {
		return giftId;
	}

	public void setGiftId(int giftId) {
		this.giftId = giftId;
	}

	public String getCurrentRank() {
		return currentRank;
	}

	public void setCurrentRank(String currentRank) {
		this.currentRank = currentRank;
	}

	public String getDistanceNum() {
		return distanceNum;
	}

	public void setDistanceNum(String distanceNum) {
		this.distanceNum = distanceNum;
	}

	public String getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(String receiveCount) {
		this.receiveCount = receiveCount;
	}

   
	

}
