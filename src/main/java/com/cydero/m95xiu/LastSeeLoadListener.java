/*
 * Rebuilds the recently seen list from a server reply. On a successful call it clears items first,
 * then on result 1 turns every entry of user_info into an AnchorBean; other results show msg or a
 * fallback string. The empty guide follows whether items ended up empty, and every path ends by
 * completing the refresh, notifying the adapter and updating the empty state.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP callback for last seen data load.
 */
class LastSeeLoadListener implements HttpManager.HttpCallback {
    final LastSeeActivity activity;

    LastSeeLoadListener(LastSeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {
        handleResponse(success, (JSONObject) response);
    }

    public void handleResponse(boolean success, JSONObject response) {
        if (success) {
            // Items are cleared before the result is checked, so a rejected reply also empties the
            // list and the guide is then shown.
            activity.items.clear();
            // A reply without a result field reads as 0 and takes the toast branch.
            if (response.optInt("result") == 1) {
                JSONArray array = response.optJSONArray("user_info");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        AnchorBean anchor = new AnchorBean(item);
                        activity.items.add(anchor);
                    }
                }
            } else {
                ToastUtil.show(activity, response.optString("msg", LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_lastseeactivity_2)));
            }
            if (activity.items != null && activity.items.size() > 0) {
                activity.emptyView.showGuide(false);
            } else {
                activity.emptyView.showGuide(true);
            }
        } else {
            ToastUtil.show(activity, R.string.unknow_err);
        }
        // A failed call keeps the old items, but these calls still stop the refresh and redraw the
        // list.
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
