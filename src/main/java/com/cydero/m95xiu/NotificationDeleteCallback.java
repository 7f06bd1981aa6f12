/*
 * Handles the server's reply to deleting one system notification. On result 1 it removes the
 * matching row and refreshes the list, and otherwise it shows a failure toast.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class NotificationDeleteCallback implements HttpCallback {
    final SystemNotificationActivity activity;
    /**
     * The list position of the deleted row, which is one greater than that row's index in items.
     */
    final int position;

    NotificationDeleteCallback(SystemNotificationActivity handler, int position) {
        this.activity = handler;
        this.position = position;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        handleDeleteResult(result, (JSONObject) jsonData);
    }

    public void handleDeleteResult(boolean result, JSONObject jsonData) {
        Log.i("yxh", "asyncDeleteData RC:  " + jsonData.toString());
        // When the request itself fails, no toast is shown and the list is left unchanged.
        if (result) {
            if (jsonData.optInt("result") == 1) {
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(activity, R.string.notification_delet_news_success));
                // Position 1 maps to items index 0, so the offset removes the row that was
                // long-pressed.
                activity.items.remove(position - 1);
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(activity, R.string.notification_delet_news_faile));
            }
        }
    }
}
