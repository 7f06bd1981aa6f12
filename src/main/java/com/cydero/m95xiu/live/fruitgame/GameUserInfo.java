/*
 * Reads a user id and name from a JSON object, where missing keys give 0 and an empty string; a
 * null object leaves id 0 and name null.
 */
package com.cydero.m95xiu.live.fruitgame;

import org.json.JSONObject;

public class GameUserInfo {

	//用户id
	private int userId  ;

	//用户名称
	private String  userName ;

	public GameUserInfo(JSONObject userInfoObj) {
		if (userInfoObj == null || userInfoObj.equals("{}")) {
			return ;
		}
		userId =  userInfoObj.optInt("id") ;
		userName = userInfoObj.optString("name") ;
	}

	public int getUserId() {
		return userId;
	}


}
