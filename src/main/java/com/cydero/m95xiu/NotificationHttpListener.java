/*
 * HTTP callback that loads the notification category list into NotificationActivity and totals
 * unread counts. When result is 1, the list is rebuilt from the news array and the sum of every
 * entry's unread count is stored on the current user. Any other result shows the server msg or a
 * localized fallback. In every outcome, the refresh completes, the adapter redraws and the empty
 * state is updated.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationHttpListener implements HttpManager.HttpCallback {

    final NotificationActivity activity;

    NotificationHttpListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object dataInfo) {
        handleResult(success, (JSONObject) dataInfo);
    }

    public void handleResult(boolean httpSuccess, JSONObject json) {
        Log.i("jdoe", ">>>notification:  " + (json == null ? "" : json.toString()));
        if (httpSuccess) {
            // Items are cleared on any successful reply, so a result other than 1 leaves the list
            // empty.
            activity.items.clear();
            int counts = 0;
            if (json.optInt("result") == 1) {
                JSONArray array = json.optJSONArray("news");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        NotificationBean n = new NotificationBean(o);
                        activity.items.add(n);
                        // items.get(i) is the bean just added, because the list was cleared first;
                        // for example, unread counts 2, 0 and 3 give a total of 5.
                        counts += activity.items.get(i).getUnReadCount();
                    }
                }
                // Stored even when news is missing, which sets the user's unread count to 0.
                AppPrefs.getInstance().getUser().setuUnreadNewsCount(counts);
            } else {
                ToastUtil.showToast(activity,
                        json.optString("msg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.cydero_m95xiu_notificationactivity_2)));
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }

}
