/*
 * Takes the popularity chart response and rebuilds the fragment's anchors from its user_info
 * array. The list is replaced only when the request succeeded, obj is non-null and result is 1. In
 * every case the refresh indicator is stopped and the empty state is recomputed.
 */
package com.cydero.m95xiu.halloffame;

import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cj.lib.app.http.HttpManager.HttpCallback;

class PopularityResponseListener implements HttpCallback {

    final PopularityChartFragment fragment;

    PopularityResponseListener(PopularityChartFragment chartss_populartyFragment) {
        fragment = chartss_populartyFragment;
    }


    @Override
    public void onHttpListener(boolean httpSuccessed, Object object) {
        // The object is cast to JSONObject, so the HTTP layer must hand over parsed JSON here.
        handleResponse(httpSuccessed, (JSONObject) object);
    }

    public void handleResponse(boolean httpSuccessed, JSONObject obj) {
        if (httpSuccessed && obj != null) {
            Log.i("result", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_halloffame_chartspopularfragment__1) + obj);
            // When result is not 1, the old entries stay, but the adapter is still notified.
            if (obj.optInt("result") == 1) {
                fragment.anchors.clear();
                JSONArray array = obj.optJSONArray("user_info");
                // A missing user_info array leaves the list empty after the clear.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject tmp = array.optJSONObject(i);
                    AnchorBean anchor = new AnchorBean(tmp);
                    fragment.anchors.add(anchor);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // This also runs after a failure, so the pull-to-refresh indicator does not keep spinning.
        fragment.listView.onRefreshComplete();
        fragment.updateEmptyState(fragment.anchors);
    }
}
