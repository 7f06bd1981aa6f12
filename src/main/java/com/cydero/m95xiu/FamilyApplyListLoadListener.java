/*
 * Loads a page of family join requests into the manage screen's item list. Page 1 replaces the
 * list and later pages append to it. The page index moves forward after each accepted reply. The
 * list view, adapter and empty state are refreshed whatever the outcome.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.ResourceUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilyApplyListLoadListener implements HttpCallback {
    final FamilyApplyManageActivity activity;

    FamilyApplyListLoadListener(FamilyApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onApplyListLoaded(success, (JSONObject) source);
    }

    public void onApplyListLoaded(boolean success, JSONObject reply) {
        Log.i("-bqt", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity__3) + reply.toString());
        if (success) {
            // A missing result key reads as -1, so only an explicit 1 is accepted.
            if (reply.optInt("result", -1) == 1) {
                JSONArray family_join_list = reply.optJSONArray("family_join_list");
                // Only page 1 replaces the list, even when it is empty; later pages append to it.
                if (this.activity.pageIndex == 1) {
                    this.activity.items.clear();
                }
                if (!(family_join_list == null || family_join_list.length() == 0)) {
                    for (int i = 0; i < family_join_list.length(); i++) {
                        this.activity.items.add(new BaseUserBean(family_join_list.optJSONObject(i)));
                    }
                }
                // The index advances even when the page was empty, so the next pull asks for the
                // following page.
                this.activity.pageIndex++;
            } else {
                ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_7));
            }
        } else {
            // A network failure and a rejected reply each show their own toast and keep the
            // current items.
            ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_8));
        }
        this.activity.listView.onRefreshComplete();
        this.activity.joinApplyAdapter.notifyDataSetChanged();
        this.activity.updateEmptyState(this.activity.items);
    }
}
