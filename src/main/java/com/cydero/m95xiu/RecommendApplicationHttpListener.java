/*
 * HTTP callback that fills RecommendApplicationActivity with recommended apps. On a successful
 * request the list is cleared, then refilled from the msg array as RecommdAppBean items when
 * result is 1. For other results, msg is shown as toast text with a localized fallback. A failed
 * request shows a generic error and keeps the existing items.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.RecommdAppBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendApplicationHttpListener implements HttpManager.HttpCallback {


    final RecommendApplicationActivity activity;

    RecommendApplicationHttpListener(RecommendApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object dataInfo) {
        handleResult(success, (JSONObject) dataInfo);
    }


    public void handleResult(boolean httpSuccess, JSONObject json) {
        Log.i("ffff", ">>>RecommdApp:  " + (json == null ? "" : json.toString()));
        if (httpSuccess) {
            // Clearing before result is checked empties the list on an error reply too.
            activity.items.clear();
            if (json.optInt("result") == 1) {
                // On result 1, msg holds the app array; otherwise the same key holds the message
                // text read by optString below.
                JSONArray array = json.optJSONArray("msg");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        RecommdAppBean n = new RecommdAppBean(o);
                        activity.items.add(n);
                    }
                }
            } else {
                ToastUtil.showToast(activity,
                        json.optString("msg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.cydero_m95xiu_recommendapplicationactivity_2)));
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        // These three steps run after every outcome, so the refresh ends and the empty state
        // matches items.
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
