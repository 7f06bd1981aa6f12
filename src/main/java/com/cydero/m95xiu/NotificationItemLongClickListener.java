/*
 * Long-pressing a system notification opens a delete confirmation dialog that shows the
 * notification's title on one line, cut off with an ellipsis. An item whose title is null or empty
 * gets no dialog.
 */
package com.cydero.m95xiu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cj.xinhai.show.pay.view.NormalDialog;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.LanguageUtil;

class NotificationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SystemNotificationActivity activity;

    NotificationItemLongClickListener(SystemNotificationActivity context) {
        this.activity = context;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // 长按系统通知列表条目弹出删除对话框
        if (activity.items.get(position - 1).getNotificationTitle() != null
                && !activity.items.get(position - 1).getNotificationTitle().equals("")) {
            // The dialog keeps this listener to reach the activity, and keeps the position to find
            // the item once it is confirmed.
            NormalDialog normaldialog = new NotificationDeleteDialog(this, activity, position);
            normaldialog.getTitleView().setText(
                    LanguageUtil.getStringById(activity, R.string.notification_delet_news));
            normaldialog.getExpalinTextView()
                    .setText(activity.items.get(position - 1).getNotificationTitle());
            normaldialog.getExpalinTextView().setEllipsize(TextUtils.TruncateAt.END);
            normaldialog.getExpalinTextView().setSingleLine(true);
            normaldialog.show();
        }
        // The press is always reported as consumed, even when no dialog opens, so the list does
        // not also deliver an ordinary item click.
        return true;
    }
}
