/*
 * Takes the weekly star response and turns each week_list entry into a WeekStarAnchorBean holding
 * a gift id, a base value and its own list of anchors from the nested user_info. The fragment's
 * items are cleared and refilled only on success; the refresh indicator and empty state are
 * updated every time. The request params are kept only for logging.
 */
package com.cydero.m95xiu.halloffame;

import android.util.Log;

import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.WeekStarAnchorBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cj.lib.app.http.HttpManager.RequestParams;

class WeekStarResponseListener implements HttpCallback {

    final WeekStarChartFragment fragment;
    final RequestParams params;

    WeekStarResponseListener(WeekStarChartFragment chartss_starFragment, RequestParams params) {
        fragment = chartss_starFragment;
        this.params = params;
    }


    @Override
    public void onHttpListener(boolean httpSuccessed, Object object) {
        handleResponse(httpSuccessed, (JSONObject) object);
    }

    public void handleResponse(boolean httpSuccessed, JSONObject obj) {
        // Logs the request params before the success check, so failed requests are logged too.
        Log.i("result", "params:" + params.toString() + "\n httpSuccessed:" + httpSuccessed);
        if (httpSuccessed) {
            // obj is used without a null check whenever httpSuccessed is true.
            Log.i("result", "obj:" + obj.toString() + ";chartType:" + fragment.timePassage);
            fragment.items.clear();
            JSONArray array = obj.optJSONArray("week_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                WeekStarAnchorBean starAnchor = new WeekStarAnchorBean();
                JSONObject tmp = array.optJSONObject(i);
                // gift_id is read as an int and stored as text: 12 becomes "12", and a missing key
                // becomes "0".
                starAnchor.giftId = "" + tmp.optInt("gift_id", 0);
                // gift_base stays a raw string, with "" when it is absent.
                starAnchor.giftCardinalNum = tmp.optString("gift_base", "");
                JSONArray users = tmp.optJSONArray("user_info");

                // Each week entry gets a new list, so no two entries share anchor lists.
                List<AnchorBean> anchors = new ArrayList<AnchorBean>();
                // A missing user_info array gives that entry an empty anchors list rather than
                // null.
                for (int j = 0; users != null && j < users.length(); j++) {
                    JSONObject user = users.optJSONObject(j);
                    AnchorBean anchor = new AnchorBean(user);
                    anchors.add(anchor);
                }
                starAnchor.anchors = anchors;

                fragment.items.add(starAnchor);
            }

            fragment.adapter.notifyDataSetChanged();
        }
        // This runs even when httpSuccessed is false, so the indicator stops and the empty state
        // is based on the items left from the previous load.
        fragment.listView.onRefreshComplete();
        fragment.updateEmptyState(fragment.items);
    }
}
