/*
 * Reads score_now and win_score from a JSON object; a null or empty object leaves both at 0.
 */
package com.cydero.m95xiu.live.fruitgame;

import org.json.JSONObject;

public class GameScoreInfo {

	private int scoreNow;

	private int winScore;


	public GameScoreInfo(JSONObject jsonObject) {
		if (jsonObject == null || jsonObject.toString().equals("{}")) {
			return ;
		}
		scoreNow = jsonObject.optInt("score_now") ;
		winScore = jsonObject.optInt("win_score") ;
	}



}
