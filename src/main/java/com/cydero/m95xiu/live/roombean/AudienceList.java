/*
 * Builds three titled audience lists from a room JSON message: parseFromJson takes the nested
 * mAudienceBean object, hands each of its three arrays to parseFromArray, and sets a localized
 * title on each result. parseFromArray turns array entries into ProfileBean objects, and the outer
 * method then appends one blank ProfileBean to the third list. Titles come from string resources
 * through the application context, so the application instance must exist before parsing.
 */
package com.cydero.m95xiu.live.roombean;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceList {

    private String title;      //title
    private List<ProfileBean> fans;    //观众列表

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProfileBean> getFans() {
        return fans;
    }

    public void setFans(List<ProfileBean> fans) {
        this.fans = fans;
    }

    /**
     * Returns null when the nested object is absent, and any non-null result holds exactly three
     * lists in key order 1, 2, 3. The first two lists may carry null fans when their arrays are
     * missing or fail to parse.
     */
    public static List<AudienceList> parseFromJson(JSONObject json) {
        if (json == null || json.equals("{}")) return null;
        List<AudienceList> lists = new ArrayList<AudienceList>();

        JSONObject data = json.optJSONObject("mAudienceBean");
        if(data == null || data.equals("{}")) {
            return null;
        }
        LogUtil.debug("aaaa","json != null");
        AudienceList list1 = parseFromArray(data.optJSONArray("mBeanList1"));
        list1.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wsfanslist_1));
        lists.add(list1);

        AudienceList list2 = parseFromArray(data.optJSONArray("mBeanList2"));
        list2.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wsfanslist_2));
        lists.add(list2);

        AudienceList list3 = parseFromArray(data.optJSONArray("mBeanList3"));
        list3.setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_data_wsfanslist_3));
        // The third list gets a list here if it had none, so the trailing default ProfileBean is
        // added even when its array is missing.
        if (list3.getFans() == null) list3.setFans(new ArrayList<ProfileBean>());
        list3.getFans().add(new ProfileBean());
        lists.add(list3);

        return lists;
    }

    /**
     * Never returns null. A missing array yields a list with null fans, and a JSONException
     * partway through skips setFans, so entries parsed before the failure are dropped too.
     */
    private static AudienceList parseFromArray(JSONArray json) {
        AudienceList list = new AudienceList();
        if(json == null || json.equals("[]")) return list;
        List<ProfileBean> profiles = null;
        try {
            profiles = new ArrayList<ProfileBean>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject data = (JSONObject) json.get(i);
                if(data == null || data.equals("{}")) continue;
                ProfileBean bean = new ProfileBean();
                bean.setLevel(data.optInt("uid"));
                bean.setNickname(data.optString("nickname", ""));
                bean.setAvatar(data.optString("contribution_val", ""));
                bean.setSignature(data.optString("avatar_url", ""));
                bean.setGender(data.optInt("wealth_lev", 0));
                bean.setVipLevel(data.optInt("vip", 0));
                profiles.add(bean);
            }
            list.setFans(profiles);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

}
