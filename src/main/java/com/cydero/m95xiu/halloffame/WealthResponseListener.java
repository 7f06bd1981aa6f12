/*
 * Takes the wealth chart response and rebuilds the fragment's anchors from user_info without
 * checking result. The list is cleared and refilled inside a try block. It then stops the refresh
 * indicator and updates the empty state whether or not the request succeeded.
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

class WealthResponseListener implements HttpCallback {

    final WealthChartFragment fragment;

    WealthResponseListener(WealthChartFragment chartss_wealthFragment) {
        fragment = chartss_wealthFragment;
    }

    @Override
    public void onHttpListener(boolean httpSuccessed, Object object) {
        handleResponse(httpSuccessed, (JSONObject) object);
    }

    public void handleResponse(boolean httpSuccessed, JSONObject obj) {
        if (httpSuccessed) {
            try {
                Log.i("result", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_halloffame_chartswealthfragment__1) + obj);
                fragment.anchors.clear();

                JSONArray array = obj.optJSONArray("user_info");
                // Each element is cast to JSONObject, so a non-object element throws and the catch
                // ends the loop.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject tmp = (JSONObject) array.get(i);

                    AnchorBean anchor = new AnchorBean(tmp);
                    fragment.anchors.add(anchor);
                }
                // This call sits inside the try, so when parsing throws, the adapter is not
                // notified even though the list may already be cleared or partly refilled.
                fragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This also runs after a failed request, so the indicator stops and the empty view
        // reflects whatever the list holds.
        fragment.listView.onRefreshComplete();
        fragment.updateEmptyState(fragment.anchors);
    }
}
