/*
 * Binds NotificationBean entries to detail rows showing a title, a time, a description, an
 * optional picture and a see-detail label. Rows are reused through a holder kept in the view tag.
 * The visibility of the picture and the detail label is set on every bind, so a recycled row does
 * not keep the previous entry's state.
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

import java.util.List;

public class NotificationDetailAdapter extends BaseAdapter {

	private Context context;
	private List<NotificationBean> notifications;
	/**
	 * Holder of the row being bound; every getView call reassigns it.
	 */
	private NotificationDetailViewHolder holder;

	public NotificationDetailAdapter(Context context,
			List<NotificationBean> notifications) {
		this.notifications = notifications;
		this.context = context;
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

		if (convertView == null) {
			holder = new NotificationDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.notification_detail_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.iv_picture);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.tv_description);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_see_detail);
			convertView.setTag(holder);
		} else {
			holder = (NotificationDetailViewHolder) convertView.getTag();
		}
		NotificationBean notification = notifications.get(position);
		if (notification != null) {
			holder.titleView.setText(notification.getNotificationTitle());
			holder.timeView.setText(notification.getNotificationTime());
			// The picture shows only when its URL is non-null and non-empty; otherwise GONE
			// removes its space so the text below closes up.
			if (notification.getNotificationPictureUrl() != null && !notification.getNotificationPictureUrl().equals("")) {
				holder.pictureView.setVisibility(View.VISIBLE);
				// ic_notification_detail_defult is passed to the helper as the default drawable.
				ImageLoadHelper.displayImage(
						notification.getNotificationPictureUrl(),
						holder.pictureView,
						R.drawable.ic_notification_detail_defult);
			} else {
				holder.pictureView.setVisibility(View.GONE);
			}
			// The detail label shows when the entry has a non-empty link URL or an anchor bean.
			// Otherwise it is made INVISIBLE, which, unlike the picture, keeps its layout space.
			if ((notification.getNotificationLineUrl() != null && !notification.getNotificationLineUrl().equals("")) || notification.getAnchorBean() != null) {
				holder.detailView.setVisibility(View.VISIBLE);
			} else {
				holder.detailView.setVisibility(View.INVISIBLE);
			}
			holder.descriptionView.setText(notification
					.getNotificationDescription());
		}
		return convertView;
	}

	/**
	 * Caches the five child views found once when a row is inflated.
	 */
	private class NotificationDetailViewHolder {

		private TextView titleView;
		private TextView timeView;
		private ImageView pictureView;
		private TextView descriptionView;
		private TextView detailView;
	}
}
