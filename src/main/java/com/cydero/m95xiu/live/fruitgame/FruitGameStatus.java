/*
 * Parses a fruit-game status JSON object into read-only fields. These are the game status, result
 * and its derived win flag, an order identifier, display text, and the current bet and score from
 * a nested dataContent object. A null object returns early and leaves every field at its Java
 * default of 0, false or null.
 */
package com.cydero.m95xiu.live.fruitgame;

import org.json.JSONObject;

public class FruitGameStatus {
    private int gameStatus;
    private int goldNow;//当前注码
    private int scoreNow;//当前得分
    private int result;
    private boolean win;
    private String identifierOrder;
    private String showText;

    public FruitGameStatus(JSONObject obj) {
        if (obj == null || obj.equals("{}"))
            return;
        this.gameStatus = obj.optInt("gameStatus");
        // A missing dataContent leaves goldNow and scoreNow at 0.
        JSONObject dataContent = getDataContent(obj);
        this.goldNow = dataContent != null ? dataContent.optInt("gold_now") : 0;
        this.scoreNow = dataContent != null ? dataContent.optInt("score_now") : 0;
        // result defaults to 0 when the key is absent. win is true only for result 1, so 0 or 2
        // both give false.
        this.result = obj.optInt("result",0);
        this.win =this.result==1;
        this.identifierOrder = obj.optString("identifierOrder");
        this.showText = obj.optString("showtext","");
    }

    private JSONObject getDataContent(JSONObject obj) {
        return obj.optJSONObject("dataContent");
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public int getGoldNow() {
        return goldNow;
    }

    public boolean isWin() {
        return win;
    }
    public int getScoreNow() {
        return scoreNow;
    }

    public String getIdentifierOrder() {
        return identifierOrder;
    }

    public int getResult() {
        return result;
    }

    public String getShowText() {
        return showText;
    }
}
