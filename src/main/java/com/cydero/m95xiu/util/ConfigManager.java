package com.cydero.m95xiu.util;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.VipBena;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the server offers (VIP, SVIP and diamond VIP price lists), filled from the session's
 * "goodsInfo", and the icons of the VIP types (1 VIP, 2 SVIP, 3 diamond VIP).
 */
public class ConfigManager {

    private static ConfigManager instance;

    private final List<VipBena> vipList = new ArrayList<VipBena>();
    private final List<VipBena> svipList = new ArrayList<VipBena>();
    private final List<VipBena> dvipList = new ArrayList<VipBena>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Reads the "vip", "svip" and "dvip" price arrays; each replaces its list. Throws when data is
     * null or malformed.
     */
    public void parseGoodsInfo(JSONObject data) throws JSONException {
        List<VipBena> vips = parseList(data.getJSONArray("vip"));
        List<VipBena> svips = parseList(data.optJSONArray("svip"));
        List<VipBena> dvips = parseList(data.optJSONArray("dvip"));
        synchronized (this) {
            replace(vipList, vips);
            replace(svipList, svips);
            replace(dvipList, dvips);
        }
    }

    private static List<VipBena> parseList(JSONArray array) {
        List<VipBena> list = new ArrayList<VipBena>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new VipBena(item));
                }
            }
        }
        return list;
    }

    private static void replace(List<VipBena> target, List<VipBena> items) {
        target.clear();
        target.addAll(items);
    }

    public List<VipBena> getVipList() {
        return vipList;
    }

    public List<VipBena> getSvipList() {
        return svipList;
    }

    public List<VipBena> getDvipList() {
        return dvipList;
    }

    /** The VIP list as shown in the buy dialogs. */
    public List<VipBena> getVipItems() {
        return vipList;
    }

    public List<VipBena> getListItems() {
        return vipList;
    }

    public List<VipBena> getDialogContent() {
        return vipList;
    }

    /** Small icon of a VIP type; 0 (no drawable) for other types. */
    public int getVipIcon(int vipType) {
        switch (vipType) {
            case 1:
                return R.drawable.ic_vip_smaller;
            case 2:
                return R.drawable.ic_svip_smaller;
            case 3:
                return R.drawable.ic_dvip_smaller;
            default:
                return 0;
        }
    }

    public int getVipIconRes(int vipType) {
        return getVipIcon(vipType);
    }

    public int getVipTypeIcon(int vipType) {
        return getVipIcon(vipType);
    }
}
