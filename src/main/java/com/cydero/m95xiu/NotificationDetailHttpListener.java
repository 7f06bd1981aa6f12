/*
 * HTTP callback that appends notification detail entries to NotificationDetailActivity. Each
 * object in the news array becomes a NotificationBean added to notifications, and earlier entries
 * are kept. A failed request, a null body, or a missing or empty array adds nothing. refreshList
 * runs in every case, so the screen redraws even when no data arrived.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.bean.NotificationBean;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationDetailHttpListener implements HttpManager.HttpCallback {

    final NotificationDetailActivity activity;

    NotificationDetailHttpListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object dataInfo) {
        handleResult(success, (JSONObject) dataInfo);
    }

    public void handleResult(boolean httpSuccessed, JSONObject json) {
        Log.i("jdoe", ">>>activity notification:  " + (json == null ? "" : json.toString()));
        if (httpSuccessed) {
            if (json != null) {
                JSONArray array = json.optJSONArray("news");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        NotificationBean n = new NotificationBean(o);
                        activity.notifications.add(n);
                    }
                }
            }
        }
        activity.refreshList();
    }
}
