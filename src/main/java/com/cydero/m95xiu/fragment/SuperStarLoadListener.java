/*
 * Applies a guard_rank response to SuperStarFragment. On success it replaces anchors with one
 * AnchorBean per element of the data array and redraws the adapter; on either outcome it then ends
 * the refresh and updates the empty guide.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SuperStarLoadListener implements HttpCallback {
    final SuperStarFragment fragment;

    SuperStarLoadListener(SuperStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpListener(boolean b, Object o) {
        handleResponse(b, (JSONObject) o);
    }

    public void handleResponse(boolean isSuccess, JSONObject jsonObject) {
        if (isSuccess) {
            Log.i("bqt",
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_superstarfragment__1) + jsonObject);
            // Clearing before the loop makes each successful response replace the list rather than
            // append to it.
            fragment.anchors.clear();
            // optJSONArray gives null when "data" is missing, which is treated as an empty list.
            JSONArray array = jsonObject.optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                // Elements are added in array order, so row i of the list matches element i of
                // data.
                JSONObject jo = array.optJSONObject(i);
                AnchorBean anchor = new AnchorBean(jo);
                fragment.anchors.add(anchor);
            }
            fragment.adapter.notifyDataSetChanged();

        }
        // Runs on failure too, so the refresh indicator is stopped on both paths.
        fragment.listView.onRefreshComplete();
        // Checks anchors, the list actually shown, so a response with no elements brings up the
        // empty guide.
        fragment.updateEmptyState(fragment.anchors);

    }
}
