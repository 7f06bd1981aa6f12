/*
 * Binds NotificationBean entries to list rows in one of two styles chosen by the constructor's
 * mode flag. In news mode, the title and icon come from the entry's type, and an unread-count
 * badge is shown. Otherwise, the title comes from the entry and the icon is loaded from its
 * picture URL. Rows are reused through a holder kept in the view tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

	private Context context;
	private List<NotificationBean> notifications;
	private NotificationViewHolder holder;
	/**
	 * Fixed for the adapter's lifetime; it selects which binding branch getView runs.
	 */
	private boolean newsMode = false;

	public NotificationListAdapter(Context context,
			List<NotificationBean> notifications, Boolean mode) {
		this.notifications = notifications;
		this.context = context;
		// Auto-unboxing means that passing a null Boolean here throws NullPointerException.
		this.newsMode = mode;
	}

	@Override
	public int getCount() {
		return notifications == null ? 0 : notifications.size();
	}

	@Override
	public Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view without a tag is treated like a missing one, and a fresh row is
		// inflated.
		if (convertView == null || convertView.getTag() == null) {
			holder = new NotificationViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notification_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
            holder.unreadView = (TextView) convertView
                    .findViewById(R.id.tv_unread);
			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		NotificationBean notification = notifications.get(position);
		if (notification != null) {
			holder.timeView.setText(notification.getNotificationTime());
			holder.contentView.setText(notification
					.getNotificationDescription());
			if (newsMode) {
				/**
				 * 新版通知
				 */
				switch (notification.getNotificationNewTye()) {
				// Type 1 uses the system-news string and icon, type 2 the activity-news ones, and
				// any other type gets an empty title.
				case 1:
					holder.titleView.setText(LanguageUtil
							.getStringById(context,
									R.string.notification_system_news));
					holder.iconView
							.setImageResource(R.drawable.ic_system_notification);
					break;
				case 2:
					holder.titleView.setText(LanguageUtil
							.getStringById(context,
									R.string.notification_activity_news));
					holder.iconView
							.setImageResource(R.drawable.ic_party_notification);
					break;
				default:
					holder.titleView.setText("");
					break;
				}
				// A positive unread count is shown as decimal text, so 3 becomes "3"; zero or less
				// hides the badge with GONE.
				if (notifications.get(position).getUnReadCount() > 0) {
					holder.unreadView.setVisibility(View.VISIBLE);
					holder.unreadView.setText(""
							+ notifications.get(position).getUnReadCount());
				} else {
					holder.unreadView.setVisibility(View.GONE);
				}
			} else {
				/**
				 * 旧版通知
				 */
				holder.titleView.setText(notification.getNotificationTitle());
				// In the older mode, the icon is loaded from the picture URL with img_user_icon as
				// the default drawable, and the unread badge is left as it is.
				ImageLoadHelper.displayImage(
						notification.getNotificationPictureUrl(), holder.iconView,
						R.drawable.img_user_icon);
			}
		}
		return convertView;
	}

	private class NotificationViewHolder {

		private TextView titleView;
		private TextView timeView;
		private ImageView iconView;
		private TextView contentView;
        private TextView unreadView;
	}
}
