/*
 * Grid adapter for the live box menu with two row layouts chosen by each NormalMenuBean's item
 * type: a plain icon and name, or a download layout with a progress view. For the downloadable
 * game entry it attaches a DownloadProgressListener, bound to the row's progress view, to the main
 * activity's game object while that game is downloading, and keeps it on the item so the next bind
 * can detach it. After the layout is bound, a badge is chosen from the item's icon resource id.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TasksCompletedView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.db.bean.DownloadBean;
import com.cydero.m95xiu.reciver.DownloadReceiver;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class LiveBoxAdapter extends BaseAdapter {

	private Context context;
	private LiveBoxHolder holder;
	private List<NormalMenuBean> items;
	/**
	 * Used only for its column count, which sizes the download progress view.
	 */
	private GridView gridView;

	public LiveBoxAdapter(Context context, List<NormalMenuBean> items, GridView view) {
		this.context = context;
		this.items = items;
		this.gridView = view;
	}

	@Override
	public int getItemViewType(int position) {
		// The enum ordinal is the view type, so ListView only hands back a recycled view of the
		// same layout.
		return items.get(position).getItemType().ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every ordinal returned above, so it counts all enum constants.
		return NormalMenuBean.ItemType.class.getEnumConstants().length;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		switch (items.get(position).getItemType()) {
		case NORMAL:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_live_box, null);
				holder = new LiveBoxHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_box_icon);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_box_name);
				holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_box_tag);
				convertView.setTag(holder);
			} else {
				holder = (LiveBoxHolder) convertView.getTag();
			}
			holder.icon.setImageResource(items.get(position).getMenuResId());
			holder.nameText.setText(items.get(position).getMenuName());
			holder.tagIcon.setVisibility(View.GONE);
			break;
		case DOWNLOAD:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_live_box_download, null);
				holder = new LiveBoxHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_box_icon);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_box_name);
				holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_box_tag);
				holder.taskProgress = (TasksCompletedView)convertView.findViewById(R.id.tcv_complete);
				// The progress view is sized once per inflated row to the item height and one
				// column's share of the screen width; for example 1080 px over 4 columns gives 270
				// px.
				int h = context.getResources().getDimensionPixelOffset(R.dimen.live_box_item_high);
				int w = ToastUtil.getScreenWidth(context) / gridView.getNumColumns();
				ViewGroup.LayoutParams params = holder.taskProgress.getLayoutParams();
				params.height = h;
				params.width = w;
				holder.taskProgress.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (LiveBoxHolder) convertView.getTag();
			}
			holder.icon.setImageResource(items.get(position).getMenuResId());
			holder.nameText.setText(items.get(position).getMenuName());
			holder.tagIcon.setVisibility(View.GONE);
			// Only a remote item whose icon is the game drawable gets progress tracking; other
			// download rows leave the progress view as it was.
			if ((items.get(position).isRemoteUnit())&&items.get(position).getMenuResId()==R.drawable.m95_ddz_game){
				if (LokApp.getInstance().getMainActivity().getDdzGame().isDownloading()){
					// replace any earlier listener of this item with one bound to the current view
					DownloadReceiver.DownloadListener listener = items.get(position).getUpdateListener();
					if (listener != null) {
						LokApp.getInstance().getMainActivity().getDdzGame().removeDownloadListener(listener);
					}
					DownloadProgressListener updateListener = new DownloadProgressListener(holder.taskProgress);
					LokApp.getInstance().getMainActivity().getDdzGame().addDownloadListener(updateListener);
					items.get(position).setUpdateListener(updateListener);
					holder.taskProgress.setVisibility(View.VISIBLE);
				}else {
					if (items.get(position).getMenuResId()==R.drawable.m95_ddz_game){
						LokApp.getInstance().getMainActivity().getDdzGame()
								.removeDownloadListener(items.get(position).getUpdateListener());
					}
					// Hidden when not downloading so a recycled row does not show stale progress.
					holder.taskProgress.setVisibility(View.GONE);
				}
			}

			break;
		default:
			break;
		}

		// Runs for both layouts and overrides the GONE set above: the find-game icon gets the hot
		// badge, the one-buy and game icons get the new badge, and any other icon hides it.
		if (items.get(position).getMenuResId() == R.drawable.find_niu_game) {
			holder.tagIcon.setVisibility(View.VISIBLE);
			holder.tagIcon.setImageResource(R.drawable.box_guess_egg_hot);
		} else if (items.get(position).getMenuResId() == R.drawable.find_one_buy
				||items.get(position).getMenuResId() == R.drawable.m95_ddz_game) {
			holder.tagIcon.setVisibility(View.VISIBLE);
			holder.tagIcon.setImageResource(R.drawable.box_niu_new);
		} else {
			holder.tagIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Static so it holds only the progress view, not the adapter; it stays registered until a
	 * later bind removes it.
	 */
	public static class DownloadProgressListener implements DownloadReceiver.DownloadListener {

		private TasksCompletedView progressView;
		public DownloadProgressListener(TasksCompletedView progress){
			this.progressView = progress;
		}
		@Override
		public void onDownloadUpdate(DownloadBean bean) {
			if (bean == null) {
				return;
			}
			if (progressView == null) {
				return;
			}
			// Statuses 0 to 3 show and update progress, 4, 6, 7 and 8 hide the view, and any other
			// status leaves it unchanged.
			switch (bean.status) {
				case 0:
				case 1:
				case 2:
				case 3:
					if(!progressView.isShown()){
						progressView.setVisibility(View.VISIBLE);
					}
					// The percent is truncated to an int: 512 of 2048 bytes gives 0.25, then 25;
					// 0.999 gives 99.
					float percent = (float)bean.currentSize/(float)bean.totalSize;
					int progress= Float.valueOf(percent * 100.0f).intValue();
					progressView.setProgress(progress);
					break;
				case 4:
				case 6:
				case 7:
				case 8:
					progressView.setVisibility(View.GONE);
					break;
			}
		}
	}

	/**
	 * Shared by both layouts; taskProgress is set only for the download layout.
	 */
	private class LiveBoxHolder {
		public ImageView icon;
		public TextView nameText;
		public ImageView tagIcon;
		public TasksCompletedView taskProgress;
	}

}
