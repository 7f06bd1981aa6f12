/*
 * Holds one round's outcome parsed from JSON: the result code, phase, total score, winner count
 * and a nickname string. Missing keys read as 0 or an empty string, and a null object leaves every
 * field at its default.
 */
package com.cydero.m95xiu.live.fruitgame;

import org.json.JSONObject;

public class FruitGameResult
{
  private int gameResult;
  private int winnersCount;
  private String nicknameList;
  private int phase;
  private int allScore;

  public int getGameResult()
  {
    return this.gameResult; } 
  public String getNicknameList() { return this.nicknameList; } 
  public int getWinnersCount() {
    return this.winnersCount; } 
  public int getPhase() { return this.phase; } 
  public int getAllScore() {
    return this.allScore;
  }

  public FruitGameResult(JSONObject obj) {
    if ((obj == null) || (obj.equals("{}"))) {
      return;
    }
    this.gameResult = obj.optInt("game_result");
    this.nicknameList = obj.optString("nicknameList");
    // The key must match the payload spelling exactly for optInt to find it.
    this.winnersCount = obj.optInt("winers_counts");
    this.phase = obj.optInt("phase");
    this.allScore = obj.optInt("all_score");
  }
}
