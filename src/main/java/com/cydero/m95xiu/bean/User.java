package com.cydero.m95xiu.bean;

import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.gift.GiftManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user as stored in the preferences (see AppPrefs) and filled from the login reply.
 */
public class User {

    private int uId;
    private int uIsLiving;
    private int uType;
    private String uName = "";
    private String uNickName = "";
    private String uTempName = "";
    private String uPhone = "";
    private String uQQ = "";
    private String uPassword = "";
    private int uFreeGift;
    private int uSex;
    private String uAvatarUrl = "";
    private int uStarLev;
    private int uWealthLev;
    private int vipType;
    private int vipExpires;
    private int uRegisterType;
    private String uSignature = "";
    private int uCoin;
    private String uAttnTags = "";
    private int uAttnedCount;
    private int uAttnOthersCount;
    private String uCarTime = "";
    private int uCarId;
    private String uAllCars = "";
    private long uCurStarExps;
    private long uStarLevNextExps;
    private long uCurWealthExps;
    private long uWealthLevNextExps;
    private String uSessionId = "";
    private String uAttnOthersIds = "";
    private String uLivingIds = "";
    private boolean uIsBindPhone;
    private boolean uIsBuyTC;
    private String third_uid = "";
    private String third_token = "";
    private long third_expires;
    private int chargeStatus;
    private String uDynamicJSON = "";
    private String uAlbumJSON = "";
    private String giftPack = "";
    private int diamond;
    private String badgeIds = "";
    private String badgeTimes = "";
    private int hideStatus;
    private int knightType;
    private int uUnreadNewsCount;
    private FamilyBean userFamily;
    private ArrayList<MineToolBean> mToolBeans;

    /** Backpack gifts by gift id. */
    private final Map<Integer, GiftManager.GiftCountBean> backPkgGifts = new LinkedHashMap<Integer, GiftManager.GiftCountBean>();
    private boolean guider;

    public User() {
        init();
    }

    /** Back to a logged-out user. */
    public void init() {
        uId = 0;
        uIsLiving = 0;
        uType = 0;
        uName = "";
        uNickName = "";
        uPhone = "";
        uQQ = "";
        uPassword = "";
        uFreeGift = 0;
        uSex = 1;
        uAvatarUrl = "";
        uStarLev = 0;
        uWealthLev = 0;
        vipType = 0;
        vipExpires = 0;
        uRegisterType = 4;
        uSignature = "";
        uCoin = 0;
        uAttnTags = "";
        uAttnedCount = 0;
        uAttnOthersCount = 0;
        uCarTime = "";
        uCarId = 0;
        uAllCars = "";
        uCurStarExps = 0;
        uStarLevNextExps = 0;
        uCurWealthExps = 0;
        uWealthLevNextExps = 0;
        uSessionId = "";
        uAttnOthersIds = "";
        uLivingIds = "";
        uIsBindPhone = false;
        uIsBuyTC = false;
        third_uid = "";
        third_token = "";
        third_expires = 0;
        chargeStatus = 0;
        uDynamicJSON = "";
        uAlbumJSON = "";
        giftPack = "[]";
        diamond = 0;
        badgeIds = "";
        badgeTimes = "";
        hideStatus = 0;
        knightType = 0;
        uUnreadNewsCount = 0;
        uTempName = "";
        userFamily = null;
        mToolBeans = new ArrayList<MineToolBean>();
        backPkgGifts.clear();
        guider = false;
    }

    /** The ids of the users this user follows (uAttnOthersIds, comma separated). */
    public List<String> getAttentionIDS() {
        List<String> ids = new ArrayList<String>();
        if (uAttnOthersIds != null) {
            for (String id : uAttnOthersIds.split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** Whether the user follows this id. */
    public boolean isAttenId(String id) {
        return getAttentionIDS().contains(id);
    }

    public void setThird_expires(int third_expires) {
        this.third_expires = third_expires;
    }

    public boolean isGuider() {
        return guider;
    }

    public void setGuider(boolean guider) {
        this.guider = guider;
    }

    /** Replaces the backpack with the server's list (gift_id and acount of each gift). */
    public void updateBackPkgGiftsHashMap(JSONArray array) {
        synchronized (backPkgGifts) {
            backPkgGifts.clear();
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                GiftManager.GiftCountBean bean = GiftManager.GiftCountBean.parseGiftCount(array.optJSONObject(i));
                if (bean != null && bean.getGiftId() != 0) {
                    backPkgGifts.put(bean.getGiftId(), bean);
                }
            }
        }
    }

    /** Sets the count of a backpack gift; a count of 0 or less removes it. */
    public void updateBackPkgGifCount(int giftId, int count) {
        synchronized (backPkgGifts) {
            if (count <= 0) {
                backPkgGifts.remove(giftId);
            } else {
                GiftManager.GiftCountBean bean = backPkgGifts.get(giftId);
                if (bean == null) {
                    backPkgGifts.put(giftId, new GiftManager.GiftCountBean(giftId, count));
                } else {
                    bean.setCount(count);
                }
            }
        }
    }

    /** Adds to the count of a backpack gift. */
    public void addBackPkgGifCount(int giftId, int count) {
        GiftManager.GiftCountBean bean = getBackPkgGiftBean(giftId);
        updateBackPkgGifCount(giftId, (bean == null ? 0 : bean.getCount()) + count);
    }

    public GiftManager.GiftCountBean getBackPkgGiftBean(int giftId) {
        synchronized (backPkgGifts) {
            return backPkgGifts.get(giftId);
        }
    }

    /** The gifts in the backpack that the gift list knows, in backpack order. */
    public List<GiftBean> getBackPkgGifBeanList() {
        List<GiftBean> list = new ArrayList<GiftBean>();
        synchronized (backPkgGifts) {
            for (Integer giftId : backPkgGifts.keySet()) {
                GiftBean gift = GiftManager.getInstance().getGiftBean(giftId);
                if (gift != null) {
                    list.add(gift);
                }
            }
        }
        return list;
    }

    /** Reads the VIP kinds the user owns ("myvip_list"). */
    public void updateMineToolBeans(JSONArray array) {
        ArrayList<MineToolBean> tools = new ArrayList<MineToolBean>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    tools.add(new MineToolBean(item));
                }
            }
        }
        mToolBeans = tools;
    }

    /** Puts the current nickname into the cached latest dynamic ("nickname" of the dynamic). */
    public void updateMyDynamicNickName() {
        if (uDynamicJSON == null || uDynamicJSON.length() == 0) {
            return;
        }
        try {
            JSONObject dynamic = new JSONObject(uDynamicJSON);
            if (dynamic.has("nickname")) {
                dynamic.put("nickname", uNickName);
                uDynamicJSON = dynamic.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getuIsLiving() {
        return uIsLiving;
    }

    public void setuIsLiving(int uIsLiving) {
        this.uIsLiving = uIsLiving;
    }

    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getuNickName() {
        return uNickName;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public String getuTempName() {
        return uTempName;
    }

    public void setuTempName(String uTempName) {
        this.uTempName = uTempName;
    }

    public String getuPhone() {
        return uPhone;
    }

    public void setuPhone(String uPhone) {
        this.uPhone = uPhone;
    }

    public String getuQQ() {
        return uQQ;
    }

    public void setuQQ(String uQQ) {
        this.uQQ = uQQ;
    }

    public String getuPassword() {
        return uPassword;
    }

    public void setuPassword(String uPassword) {
        this.uPassword = uPassword;
    }

    public int getuFreeGift() {
        return uFreeGift;
    }

    public void setuFreeGift(int uFreeGift) {
        this.uFreeGift = uFreeGift;
    }

    public int getuSex() {
        return uSex;
    }

    public void setuSex(int uSex) {
        this.uSex = uSex;
    }

    public String getuAvatarUrl() {
        return uAvatarUrl;
    }

    public void setuAvatarUrl(String uAvatarUrl) {
        this.uAvatarUrl = uAvatarUrl;
    }

    public int getuStarLev() {
        return uStarLev;
    }

    public void setuStarLev(int uStarLev) {
        this.uStarLev = uStarLev;
    }

    public int getuWealthLev() {
        return uWealthLev;
    }

    public void setuWealthLev(int uWealthLev) {
        this.uWealthLev = uWealthLev;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipExpires() {
        return vipExpires;
    }

    public void setVipExpires(int vipExpires) {
        this.vipExpires = vipExpires;
    }

    public int getuRegisterType() {
        return uRegisterType;
    }

    public void setuRegisterType(int uRegisterType) {
        this.uRegisterType = uRegisterType;
    }

    public String getuSignature() {
        return uSignature;
    }

    public void setuSignature(String uSignature) {
        this.uSignature = uSignature;
    }

    public int getuCoin() {
        return uCoin;
    }

    public void setuCoin(int uCoin) {
        this.uCoin = uCoin;
    }

    public String getuAttnTags() {
        return uAttnTags;
    }

    public void setuAttnTags(String uAttnTags) {
        this.uAttnTags = uAttnTags;
    }

    public int getuAttnedCount() {
        return uAttnedCount;
    }

    public void setuAttnedCount(int uAttnedCount) {
        this.uAttnedCount = uAttnedCount;
    }

    public int getuAttnOthersCount() {
        return uAttnOthersCount;
    }

    public void setuAttnOthersCount(int uAttnOthersCount) {
        this.uAttnOthersCount = uAttnOthersCount;
    }

    public String getuCarTime() {
        return uCarTime;
    }

    public void setuCarTime(String uCarTime) {
        this.uCarTime = uCarTime;
    }

    public int getuCarId() {
        return uCarId;
    }

    public void setuCarId(int uCarId) {
        this.uCarId = uCarId;
    }

    public String getuAllCars() {
        return uAllCars;
    }

    public void setuAllCars(String uAllCars) {
        this.uAllCars = uAllCars;
    }

    public long getuCurStarExps() {
        return uCurStarExps;
    }

    public void setuCurStarExps(long uCurStarExps) {
        this.uCurStarExps = uCurStarExps;
    }

    public long getuStarLevNextExps() {
        return uStarLevNextExps;
    }

    public void setuStarLevNextExps(long uStarLevNextExps) {
        this.uStarLevNextExps = uStarLevNextExps;
    }

    public long getuCurWealthExps() {
        return uCurWealthExps;
    }

    public void setuCurWealthExps(long uCurWealthExps) {
        this.uCurWealthExps = uCurWealthExps;
    }

    public long getuWealthLevNextExps() {
        return uWealthLevNextExps;
    }

    public void setuWealthLevNextExps(long uWealthLevNextExps) {
        this.uWealthLevNextExps = uWealthLevNextExps;
    }

    public String getuSessionId() {
        return uSessionId;
    }

    public void setuSessionId(String uSessionId) {
        this.uSessionId = uSessionId;
    }

    public String getuAttnOthersIds() {
        return uAttnOthersIds;
    }

    public void setuAttnOthersIds(String uAttnOthersIds) {
        this.uAttnOthersIds = uAttnOthersIds;
    }

    public String getuLivingIds() {
        return uLivingIds;
    }

    public void setuLivingIds(String uLivingIds) {
        this.uLivingIds = uLivingIds;
    }

    public boolean getuIsBindPhone() {
        return uIsBindPhone;
    }

    public void setuIsBindPhone(boolean uIsBindPhone) {
        this.uIsBindPhone = uIsBindPhone;
    }

    public boolean getuIsBuyTC() {
        return uIsBuyTC;
    }

    public void setuIsBuyTC(boolean uIsBuyTC) {
        this.uIsBuyTC = uIsBuyTC;
    }

    public String getThird_uid() {
        return third_uid;
    }

    public void setThird_uid(String third_uid) {
        this.third_uid = third_uid;
    }

    public String getThird_token() {
        return third_token;
    }

    public void setThird_token(String third_token) {
        this.third_token = third_token;
    }

    public long getThird_expires() {
        return third_expires;
    }

    public void setThird_expires(long third_expires) {
        this.third_expires = third_expires;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getuDynamicJSON() {
        return uDynamicJSON;
    }

    public void setuDynamicJSON(String uDynamicJSON) {
        this.uDynamicJSON = uDynamicJSON;
    }

    public String getuAlbumJSON() {
        return uAlbumJSON;
    }

    public void setuAlbumJSON(String uAlbumJSON) {
        this.uAlbumJSON = uAlbumJSON;
    }

    public String getGiftPack() {
        return giftPack;
    }

    public void setGiftPack(String giftPack) {
        this.giftPack = giftPack;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getBadgeIds() {
        return badgeIds;
    }

    public void setBadgeIds(String badgeIds) {
        this.badgeIds = badgeIds;
    }

    public String getBadgeTimes() {
        return badgeTimes;
    }

    public void setBadgeTimes(String badgeTimes) {
        this.badgeTimes = badgeTimes;
    }

    public int getHideStatus() {
        return hideStatus;
    }

    public void setHideStatus(int hideStatus) {
        this.hideStatus = hideStatus;
    }

    public int getKnightType() {
        return knightType;
    }

    public void setKnightType(int knightType) {
        this.knightType = knightType;
    }

    public int getuUnreadNewsCount() {
        return uUnreadNewsCount;
    }

    public void setuUnreadNewsCount(int uUnreadNewsCount) {
        this.uUnreadNewsCount = uUnreadNewsCount;
    }

    public FamilyBean getUserFamily() {
        return userFamily;
    }

    public void setUserFamily(FamilyBean userFamily) {
        this.userFamily = userFamily;
    }

    public ArrayList<MineToolBean> getmToolBeans() {
        return mToolBeans;
    }

    public void setmToolBeans(ArrayList<MineToolBean> mToolBeans) {
        this.mToolBeans = mToolBeans;
    }
}
