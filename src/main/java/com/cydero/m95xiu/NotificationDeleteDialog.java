/*
 * A confirmation dialog for deleting one system notification, and confirming it sends the delete
 * request.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cj.xinhai.show.pay.view.NormalDialog;

class NotificationDeleteDialog extends NormalDialog {
    final NotificationItemLongClickListener listener;
    final int position;
    NotificationDeleteDialog(NotificationItemLongClickListener listener, Context context, int position) {
        super(context);
        this.listener = listener;
        this.position = position;
    }

    /**
     * Passes both the item's notification id, found at position - 1, and the raw position, which
     * the delete reply uses to drop the row.
     */
    @Override
    public void onSureClick(View v) {
        // 删除系统通知
        listener.activity.deleteNews(listener.activity.items.get(position - 1).getNotificationId(), position);
    }
}
