/*
 * Handles taps on notification detail rows. A row tied to an anchor opens that user's profile.
 * Otherwise, a row with a non-empty link URL opens in WebLoadActivity under the web_url key, and
 * any other row does nothing. Here position indexes notifications directly, with no offset.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

class NotificationDetailItemClickListener implements AdapterView.OnItemClickListener {

    final NotificationDetailActivity activity;

    NotificationDetailItemClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on a null or empty list are ignored.
        if (activity.notifications != null && !activity.notifications.isEmpty()) {
            // The anchor takes precedence, so a row with both an anchor and a URL opens the
            // profile.
            if (activity.notifications.get(position).getAnchorBean() != null) {
                RoomNavigator.openUserProfile(activity, activity.notifications.get(position).getAnchorBean());
            } else if (activity.notifications.get(position).getNotificationLineUrl() != null &&
                    !activity.notifications.get(position).getNotificationLineUrl().equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", activity.notifications.get(position).getNotificationLineUrl());
                ToastUtil.startActivity(activity, WebLoadActivity.class, bundle);
            }
        }
    }
}
