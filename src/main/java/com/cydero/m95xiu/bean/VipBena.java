/*
 * One VIP offer read from JSON: discount as raw text, and months and final_price as ints. A null
 * object leaves the text null and both numbers 0; a missing key gives an empty string or 0.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class VipBena {

	private String discount;

	private int vipMonth;

	private int vipPrice;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public int getVipMonth() {
		return vipMonth;
	}

	public void setVipMonth(int vipMonth) {
		this.vipMonth = vipMonth;
	}

	public int getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(int vipPrice) {
		this.vipPrice = vipPrice;
	}

	public VipBena(JSONObject jsonObject) {
		if (jsonObject != null) {
			setDiscount(jsonObject.optString("discount"));
			setVipMonth(jsonObject.optInt("months"));
			setVipPrice(jsonObject.optInt("final_price"));
		}
	}

}
