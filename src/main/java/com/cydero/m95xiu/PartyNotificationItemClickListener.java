/*
 * Handles taps on party notification rows, using position minus one as the index into items. A row
 * with an anchor opens that user's profile; otherwise, a non-empty link URL opens in
 * WebLoadActivity under the web_url key. Other rows and an empty list are ignored.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

class PartyNotificationItemClickListener implements AdapterView.OnItemClickListener {

    final PartyNotificationActivity activity;

    PartyNotificationItemClickListener(PartyNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.items != null && !activity.items.isEmpty()) {
            // The anchor wins when a row has both an anchor and a URL.
            if (activity.items.get(position - 1).getAnchorBean() != null) {
                RoomNavigator.openUserProfile(activity, activity.items.get(position - 1).getAnchorBean());
            } else if (activity.items.get(position - 1).getNotificationLineUrl() != null && !activity.items.get(position - 1).getNotificationLineUrl().equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", activity.items.get(position - 1).getNotificationLineUrl());
                ToastUtil.startActivity(activity, WebLoadActivity.class, bundle);
            }
        }
    }
}
