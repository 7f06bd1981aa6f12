/*
 * Holder for a raw message body, a result code and a coin count. Nothing is parsed here, so
 * callers fill all three through the setters after construction.
 */
package com.cydero.m95xiu.bean;

import org.json.JSONObject;

public class WSGGCoinBean {
	private JSONObject bodyJSon;
	private int result;
	private int coins;

	public JSONObject getBodyJSon() {
		return bodyJSon;
	}

	public void setBodyJSon(JSONObject bodyJSon) {
		this.bodyJSon = bodyJSon;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public WSGGCoinBean() {
		bodyJSon = null;
		result = 0;
		coins = 0;
	}

}
