package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;

import org.json.JSONObject;

/**
 * A user as the room server sends it (sender and receiver of gifts and chat, audience, seats).
 * Absent numeric keys read as 0 and absent strings as empty.
 */
public class LiveUser {

    private int id;
    private String nickName = "";
    private String avatarUrl = "";
    private int wealthLevel;
    private int level;
    private long currentExp;
    private long levelBaseExp;
    private long nextLevelExp;
    private int coin;
    private int freeGiftCount;
    private int vipType;
    private int knightType;
    private int role;
    private int userType;
    private int officialType;
    private int rank;
    private int carId;
    private boolean hidden;
    private boolean gagged;
    private boolean guard;
    private boolean guider;
    private boolean onSeat;
    private boolean chatStatusShown;
    private String badge = "";
    private String badgeIds = "";
    private String familyName = "";
    private int familyLevel;
    private int familyPosition;
    private String action = "";
    private String webUrl = "";
    private String remark = "";

    /** Null when json is null. */
    public static LiveUser parseFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveUser user = new LiveUser();
        user.parseJson(json);
        return user;
    }

    /** Fills this user from the server's keys; a null json leaves it unchanged. */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        LiveUser user = this;
        user.id = json.optInt("uid");
        user.nickName = json.optString("nickname");
        user.avatarUrl = json.optString("avatar_url");
        user.wealthLevel = json.optInt("wealth_lev");
        user.level = json.optInt("star_lev");
        user.currentExp = json.optLong("star_integral");
        user.levelBaseExp = json.optLong("star_base_integral");
        user.nextLevelExp = json.optLong("star_next_integral");
        user.coin = json.optInt("gold");
        user.freeGiftCount = json.optInt("free_gift");
        user.vipType = json.optInt("vip");
        user.knightType = json.optInt("knight");
        user.role = json.optInt("role");
        user.userType = json.optInt("user_type");
        user.officialType = json.optInt("official");
        user.rank = json.optInt("rank");
        user.carId = json.optInt("car");
        user.hidden = json.optInt("hidden") == 1;
        user.gagged = json.optInt("gag") == 1;
        user.guard = json.optInt("guard_level") > 0;
        user.guider = json.optInt("guider") == 1;
        user.onSeat = json.optInt("seat") == 1;
        user.chatStatusShown = json.optInt("chat_status") == 1;
        user.badge = json.optString("badge_name");
        user.badgeIds = json.optString("badge_ids");
        user.familyName = json.optString("family_name");
        user.familyLevel = json.optInt("family_level");
        user.familyPosition = json.optInt("family_position");
        user.action = json.optString("action");
        user.webUrl = json.optString("web_url");
    }

    public static LiveUser parse(JSONObject json) {
        return parseFromJson(json);
    }

    public static LiveUser fromJson(JSONObject json) {
        return parseFromJson(json);
    }

    /**
     * When the user is the logged-in one, copies the coins, free gifts, wealth level and knight
     * type the server reports into the stored user.
     */
    public static void updateLocalUser(LiveUser liveUser) {
        if (liveUser == null || !AppPrefs.isCurrentUser(liveUser.getUserId())) {
            return;
        }
        User user = AppPrefs.getInstance().getUser();
        user.setuCoin(liveUser.getCoin());
        user.setuFreeGift(liveUser.getFreeGiftCount());
        user.setuWealthLev(liveUser.getWealthLevel());
        user.setKnightType(liveUser.getKnightType());
        AppPrefs.getInstance().saveUser();
    }

    public static void syncCurrentUser(LiveUser liveUser) {
        updateLocalUser(liveUser);
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return id;
    }

    public int getUid() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public String getName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeadUrl() {
        return avatarUrl;
    }

    public String getIconUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIconUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getCurrentExp() {
        return currentExp;
    }

    public long getLevelBaseExp() {
        return levelBaseExp;
    }

    public long getNextLevelExp() {
        return nextLevelExp;
    }

    public int getCoin() {
        return coin;
    }

    public int getFreeGiftCount() {
        return freeGiftCount;
    }

    public int getVipType() {
        return vipType;
    }

    public int getVipLevel() {
        return vipType;
    }

    public int getKnightType() {
        return knightType;
    }

    public int getKnightLevel() {
        return knightType;
    }

    public int getRole() {
        return role;
    }

    public int getManagerType() {
        return role;
    }

    public int getUserType() {
        return userType;
    }

    public int getOfficialType() {
        return officialType;
    }

    public int getRank() {
        return rank;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isGagged() {
        return gagged;
    }

    public boolean isGuard() {
        return guard;
    }

    public boolean isGuider() {
        return guider;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public boolean isChatStatusShown() {
        return chatStatusShown;
    }

    public String getBadge() {
        return badge;
    }

    public String getBadgeIds() {
        return badgeIds;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public int getFamilyMarkType() {
        return familyLevel;
    }

    public int getFamilyPosition() {
        return familyPosition;
    }

    public String getAction() {
        return action;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /** The jump action set for a clickable name ("95xiu_car", "95xiu_jum_to_room" ...). */
    public String getLink() {
        return action;
    }

    public void setUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTarget(String action) {
        this.action = action;
    }

    public void setJumpType(String action) {
        this.action = action;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
