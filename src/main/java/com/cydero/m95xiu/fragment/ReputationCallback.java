/*
 * Handles the family reputation chart reply for FamilyReputationFragment, filling its items and
 * notifying the list adapter.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ReputationCallback implements HttpManager.HttpCallback {
    final FamilyReputationFragment fragment;
    final boolean refresh;

    ReputationCallback(FamilyReputationFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {
        // Any response that is not a JSONObject fails this cast.
        handleResponse(success, (JSONObject) response);
    }

    public void handleResponse(boolean success, JSONObject data) {
        if (success) {
            // A result of 1 means rows were returned; any other result shows an HTTP error toast,
            // and a failed request shows a network error toast.
            if (data.optInt("result") == 1) {
                // On refresh the old rows are cleared first, so the reply replaces the list
                // instead of being appended to it.
                if (this.refresh) {
                    this.fragment.items.clear();
                }
                JSONArray jsonArray = data.optJSONArray("msg");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FamilyBean bean = FamilyBean.parseFromJson(jsonArray.optJSONObject(i));
                        // Entries that parse to null are skipped.
                        if (bean != null) {
                            this.fragment.items.add(bean);
                        }
                    }
                }
                if (this.fragment.reputationAdapter != null) {
                    this.fragment.reputationAdapter.notifyDataSetChanged();
                }
            } else {
                AppUtil.showToast(this.fragment.activity, R.string.http_error);
            }
        } else {
            AppUtil.showToast(this.fragment.activity, R.string.network_error);
        }
        // Runs on every outcome, so the pull-to-refresh indicator always stops and the empty state
        // follows the current items.
        this.fragment.listView.onRefreshComplete();
        this.fragment.updateEmptyState(this.fragment.items);
    }
}
