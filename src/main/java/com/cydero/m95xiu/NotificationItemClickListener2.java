/*
 * Opens a tapped system notification. List positions run one ahead of items indices. When the item
 * has a link URL, the web page screen opens with that URL and a localized title. Otherwise the
 * whole notification goes to the detail screen as a serializable extra. A null item is ignored.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class NotificationItemClickListener2 implements AdapterView.OnItemClickListener {
    final SystemNotificationActivity activity;

    NotificationItemClickListener2(SystemNotificationActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 点击某条通知到详情
        if (activity.items.get(position - 1) != null) {
            // A null link and an empty link are both treated as no link and send the item to the
            // detail screen.
            if (activity.items.get(position - 1).getNotificationLineUrl() != null
                    && !activity.items.get(position - 1).getNotificationLineUrl()
                    .equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", activity.items.get(position - 1)
                        .getNotificationLineUrl());
                bundle.putString(
                        "web_title",
                        LanguageUtil.getStringById(activity,
                                R.string.notification_details));
                ToastUtil.launchActivity(activity, WebLoadActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                // The notification itself travels under this key, so it must be Serializable.
                bundle.putSerializable(
                        "EXTAR_SYSTEM_NOTIFICATION",
                        activity.items.get(position - 1));
                ToastUtil.launchActivity(activity, SystemNotificationDetailActivity.class,
                        bundle);
            }
        }

    }
}
