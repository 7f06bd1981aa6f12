package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cj.xinhai.show.pay.model.RechargeConfig;
import com.cydero.m95xiu.application.LokApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The recharge discounts by wealth level ("range_money_reward" of the session), kept in the
 * preferences.
 */
public class RangeMoneyManager {

    private static final String PREFS = "range_money";
    private static RangeMoneyManager instance;

    public static synchronized RangeMoneyManager getInstance() {
        if (instance == null) {
            instance = new RangeMoneyManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return LokApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveRewards(String json) {
        prefs().edit().putString("rewards", json).commit();
    }

    /**
     * The discount entry of the user's wealth level; with no saved entry for that level the
     * built-in default prices apply.
     */
    public RechargeConfig getRechargeConfig() {
        int level = AppPrefs.getInstance().getUser().getuWealthLev();
        RechargeConfig.Builder builder = new RechargeConfig.Builder(level, "");
        String json = prefs().getString("rewards", null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null && item.optInt("level", -1) == level) {
                        builder.fromJson(item);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }
}
