/*
 * Replaces the group honor list with the families from a successful reply. On result 1 it clears
 * items and adds every entry of the msg array that FamilyBean.parseFromJson turns into a non-null
 * bean. Otherwise it treats msg as text and shows it in a toast. On every path the list ends its
 * refresh, the adapter is notified and updateEmptyState runs.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback for group honor data load.
 */
class GroupHonorLoadListener implements HttpManager.HttpCallback {
    final GroupHonorActivity activity;

    GroupHonorLoadListener(GroupHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        Log.i("yxh", LanguageUtil.getStringById(
                LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_grouphonoractivity__1) + response.toString());
        if (success) {
            // The msg key holds the array when result is 1 and error text otherwise, which is why
            // optString appears only in the else branch.
            if (response.optInt("result", 0) == 1) {
                // Items are cleared only on result 1, so a rejected reply leaves the previous list
                // on screen.
                activity.items.clear();
                JSONArray array = response.optJSONArray("msg");
                if (array != null && array.length() > 0) {
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        FamilyBean family = FamilyBean.parseFromJson(array.optJSONObject(i));
                        if (family != null) {
                            activity.items.add(family);
                        }
                    }
                }
            } else {
                ToastUtil.show(activity, response.optString("msg", LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_grouphonoractivity_2)));
            }
            // This check runs after either branch, so a rejected reply that leaves old items in
            // place keeps the guide hidden.
            if (activity.items != null && activity.items.size() > 0) {
                activity.emptyView.showGuide(false);
            } else {
                activity.emptyView.showGuide(true);
            }
        } else {
            ToastUtil.show(activity, R.string.unknow_err);
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
