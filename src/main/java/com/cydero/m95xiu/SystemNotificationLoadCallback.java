/*
 * Handles one page of system notifications. On result 1 it appends the news entries to the
 * activity's items, clearing them first when pageIndex is 1. Any other result shows the server's
 * msg text, or a default failure text. After every reply it ends pull-to-refresh, refreshes the
 * adapter and updates the empty state from items.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class SystemNotificationLoadCallback implements HttpCallback {

    final SystemNotificationActivity activity;

    SystemNotificationLoadCallback(SystemNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        handleNotifications(result, (JSONObject) jsonData);
    }

    public void handleNotifications(boolean result, JSONObject jsonData) {
        Log.i("yxh", ">>>system notification:  " + (jsonData == null ? "" : jsonData.toString()));
        // 获取系统通知列表结果
        if (result) {
            if (jsonData.optInt("result") == 1) {
                // pageIndex 1 marks a first page, so a reload starts from an empty list instead of
                // adding to the old rows.
                if (activity.pageIndex == 1) {
                    activity.items.clear();
                }

                JSONArray news = jsonData.optJSONArray("news");
                if (news != null && news.length() > 0) {
                    for (int i = 0; i < news.length(); i++) {
                        activity.items.add(new NotificationBean((JSONObject) news.optJSONObject(i)));
                    }
                }
            } else {
                ToastUtil.showToast(activity, jsonData.optString("msg",
                        LanguageUtil.getStringById(activity, R.string.notification_get_date_faile)));
            }
            // pageIndex advances after any completed request, even one whose result code was not
            // 1.
            activity.pageIndex++;
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }

}
