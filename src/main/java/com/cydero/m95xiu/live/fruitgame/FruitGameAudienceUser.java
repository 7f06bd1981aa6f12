/*
 * Holds one audience member's id, nickname, wealth level, VIP level and head image, read from a
 * JSON entry and exposed through LiveUser's getters.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.roombean.LiveUser;

import org.json.JSONObject;

public class FruitGameAudienceUser extends LiveUser
{
  private int userId;
  private int wealthLevel;
  private int vipLevel;
  private String headImage;
  private String nickname;

  public FruitGameAudienceUser()
  {
  }

  @Override
  public int getUserId()
  {
    return this.userId; } 
  @Override
  public String getNickname() { return this.nickname; } 
  public String getHeadImage() {
    return this.headImage; } 
  public int getWealthLevel() { return this.wealthLevel; } 
  public int getVipLevel() {
    return this.vipLevel;
  }

  public FruitGameAudienceUser(JSONObject obj)
  {
    // parseJson runs before the empty check. The fields below are set only for a non-empty object,
    // and missing keys give 0 or an empty string through optInt and optString.
    parseJson(obj);
    if ((obj == null) || (obj.toString().equals("{}"))) {
      return;
    }
    this.userId = obj.optInt("id");
    this.nickname = obj.optString("nickname");
    this.wealthLevel = obj.optInt("wealth_level");
    this.vipLevel = obj.optInt("vip");
    this.headImage = obj.optString("head_image");
  }
}
