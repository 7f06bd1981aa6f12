/*
 * Carries a game outcome in one of two ways. Parsed from JSON, it keeps the source object and the
 * result, text, gift gold and total values. Copied from a FruitGameStatus, it fills only result
 * and showText and leaves the other fields at their defaults.
 */
package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.live.fruitgame.FruitGameStatus;

import org.json.JSONObject;

public class GameResult {
    public JSONObject json;
    
    public int giveGold;
    
    public int totals;

	public String showText;

	public int result;

	public boolean flag;
    
    public GameResult(JSONObject json){
    	 if (json == null || json.equals("{}")) return;
         this.json = json;
         result = json.optInt("result", 0);
         showText = json.optString("showtext", "");
         giveGold = json.optInt("give_gold", 0);
         totals = json.optInt("totals", 0);
    }

	public GameResult(FruitGameStatus result) {
		if(result == null) return;
		this.result = result.getResult();
		this.showText = result.getShowText();
	} 
    
    
}
