/*
 * Parses a bet update. Game status, the result flag and the score limit come from the top level;
 * current gold and per-user fruit entries come from "dataContent"; a target-to-score map comes
 * from "bets". Any exception in the constructor stops parsing, and the fields not yet set keep
 * their defaults.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.util.Log;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FruitGameBet
{
  private boolean win;
  private int gold;
  private int gameStatus;
  private int scoreLimit;
  private SparseArray<GameUserInfo> fruits;
  private Map<Integer, Integer> bets;

  private JSONObject getDataContent(JSONObject obj)
  {
    return obj.optJSONObject("dataContent");
  }

  public FruitGameBet(JSONObject obj)
  {
    if ((obj == null) || (obj.equals("{}"))) {
      return;
    }
    try {
      this.gameStatus = obj.optInt("gameStatus");
      // If "dataContent" is missing, optJSONObject returns null and this line throws. The catch
      // below then leaves gold, fruits, bets and scoreLimit at 0 or null.
      this.gold = getDataContent(obj).optInt("gold_now");
      this.win = (obj.optInt("result") == 1);

      this.fruits = parseFruits(getDataContent(obj).optJSONArray("fruits"));
      this.bets = parseBets(obj.optJSONArray("bets"));
      this.scoreLimit = obj.optInt("score_limit");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      Log.e("fruit_game", "create fruit game bet bean error");
    }
  }

  /**
   * A null or empty array gives an empty map, never null. Entries with target 0 or no target are
   * skipped, and a repeated target keeps the last score, e.g. target 3 with score 10 and then
   * score 20 gives {3: 20}.
   */
  private Map<Integer, Integer> parseBets(JSONArray array)
  {
    Map bets = new HashMap();
    if ((array == null) || (array.length() == 0)) {
      return bets;
    }
    for (int i = 0; i < array.length(); i++)
      try {
        JSONObject objectBetPart = array.getJSONObject(i);
        int fruitId = objectBetPart.optInt("target", 0);
        int fruitBet = objectBetPart.optInt("score");
        if (fruitId != 0)
          bets.put(Integer.valueOf(fruitId), Integer.valueOf(fruitBet));
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    return bets;
  }

  /**
   * Entries are keyed by getUserId, so a repeated id keeps the last entry because SparseArray.put
   * replaces. An element that is not an object is skipped.
   */
  private SparseArray<GameUserInfo> parseFruits(JSONArray array)
  {
    SparseArray fruits = new SparseArray();
    if ((array == null) || (array.length() == 0)) {
      return fruits;
    }
    for (int i = 0; i < array.length(); i++) {
      try {
        GameUserInfo fruit = new GameUserInfo(array.getJSONObject(i));
        fruits.put(fruit.getUserId(), fruit);
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return fruits;
  }

  public int getGold() {
    return this.gold; } 
  public SparseArray<GameUserInfo> getFruits() { return this.fruits; } 
  public Map<Integer, Integer> getBets() { return this.bets; } 
  public int getScoreLimit() {
    return this.scoreLimit;
  }
}
