/*
 * Parses an audience payload into a total count and a list of users, one user per entry of the
 * "list" array.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FruitGameAudience
{
  private int audienceCount;
  private List<FruitGameAudienceUser> audiences;

  public List<FruitGameAudienceUser> getAudiences() {
    return this.audiences; } 
  public int getCount() { return this.audienceCount; }

  public FruitGameAudience(JSONObject obj)
  {
    // A null or empty object leaves the count at 0 and the list null, so callers must null-check
    // getAudiences, as updateAudiences does.
    if ((obj == null) || (obj.toString().equals("{}"))) {
      return;
    }
    this.audienceCount = obj.optInt("counts", 0);
    this.audiences = new ArrayList();
    try {
      JSONArray list = obj.getJSONArray("list");

      for (int i = 0; i < list.length(); i++) {
        FruitGameAudienceUser audience = new FruitGameAudienceUser(list.getJSONObject(i));
        this.audiences.add(audience);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("fruit_game", "get fruit game audience list error");
    }
  }
}
