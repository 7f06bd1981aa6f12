/*
 * HTTP callback for paged party notifications in PartyNotificationActivity. A reply with result 1
 * adds every news entry as a NotificationBean, clearing the list first only when pageIndex is 1;
 * other results show the server msg or a localized fallback. Every outcome ends by completing the
 * refresh, redrawing the adapter and updating the empty state.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class PartyNotificationHttpListener implements HttpManager.HttpCallback {

    final PartyNotificationActivity activity;

    PartyNotificationHttpListener(PartyNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object dataInfo) {
        handleResult(success, (JSONObject) dataInfo);
    }

    public void handleResult(boolean httpSuccess, JSONObject json) {
        Log.i("jdoe", "paryNotification: " + json.toString());
        if (httpSuccess) {
            if (json.optInt("result") == 1) {
                // Page 1 replaces the list, while pages 2 and later append to it.
                if (activity.pageIndex == 1) {
                    activity.items.clear();
                }
                JSONArray array = json.optJSONArray("news");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        NotificationBean n = new NotificationBean(o);
                        activity.items.add(n);
                    }
                }
            } else {
                ToastUtil.showToast(activity, json.optString("msg", LanguageUtil.getStringById(activity, R.string.notification_get_date_faile)));
            }
            // Advances even when result is not 1, so the next request asks for the following page;
            // a failed HTTP call keeps the same page.
            activity.pageIndex++;
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
