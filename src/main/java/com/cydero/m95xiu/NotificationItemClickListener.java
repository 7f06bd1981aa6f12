/*
 * Handles a tap on a notification category. If the row has unread messages, it asks the activity
 * to subtract them and sets the row's count to 0, then redraws. It then opens the system screen
 * for type 1 or the party screen for type 2. Other types only clear the unread count.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.util.ToastUtil;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {

    final NotificationActivity activity;

    NotificationItemClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.items != null && !activity.items.isEmpty()) {
            // position minus one maps the tapped row to its entry in items.
            if (activity.items.get(position - 1).getUnReadCount() > 0) {
                activity.subtractUnreadCount(position);
                activity.items.get(position - 1).setUnReadCount(0);
                activity.adapter.notifyDataSetChanged();
            }
            switch (activity.items.get(position - 1).getNotificationNewTye()) {
                case 1:
                    ToastUtil.startActivity(activity, SystemNotificationActivity.class, null);
                    break;
                case 2:
                    ToastUtil.startActivity(activity, PartyNotificationActivity.class, null);
                    break;
            }
        }
    }
}
