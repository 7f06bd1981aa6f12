/*
 * Backs a three-column photo picker grid. Position 0 is a camera tile that starts
 * MediaLoader.takePhoto. Each later position shows the image path at position minus one, with a
 * selection icon. Cells are square, sized from the screen width less two 3dp gaps, split three
 * ways. Tapping a selection icon only reports its path to the OnImageSelectedListener; the adapter
 * never edits selectedPaths itself. onClick tells the two tap targets apart by view id, and finds
 * the item from the path or marker stored in the view's tag.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.img.SelectPhotoActivity;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.MediaLoader;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class ImagePickerAdapter extends BaseAdapter implements View.OnClickListener {

	Activity activity;
	private List<String> imagePaths;
	private List<String> selectedPaths;
	private int itemSize;
	private ImageViewHolder holder;
	private OnImageSelectedListener listener;
	String label;

	/**
	 * Example: on a screen 1080 px wide, where dip2px(3.0f) returns 9, each cell is (1080 - 18) /
	 * 3 = 354 px.
	 */
	public ImagePickerAdapter(Activity activity, List<String> imagePaths,
			List<String> selectedPaths) {
		this.activity = activity;
		this.imagePaths = imagePaths;
		this.selectedPaths = selectedPaths;
		int screenWidth = ToastUtil.getScreenWidth(activity);
		int blank = ToastUtil.dip2px(3.0f) * 2;
		itemSize = (screenWidth - blank) / 3;
	}

	public void setOnImageSelectedListener(OnImageSelectedListener listener) {
		this.listener = listener;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The count is one more than the number of paths, to make room for the camera tile at position
	 * 0.
	 */
	@Override
	public int getCount() {
		return imagePaths.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ImageViewHolder {
		public ImageView displayImage;
		public ImageView selectedIcon;
		public ImageView coverImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_local_imge, null);
			holder = new ImageViewHolder();
			holder.displayImage = (ImageView) convertView
					.findViewById(R.id.iv_dis);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.iv_selected);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.iv_cover);

			// One LayoutParams object is given to both the image and its cover, so both get the
			// same square size. The cast requires iv_dis to sit inside a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.displayImage
					.getLayoutParams();
			params.width = itemSize;
			params.height = itemSize;
			holder.displayImage.setLayoutParams(params);
			holder.coverImage.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// Listeners are attached on every bind. Both lead to this adapter's onClick, which reads
		// the tags set below.
		holder.displayImage.setOnClickListener(this);
		holder.selectedIcon.setOnClickListener(this);
		if (position != 0) {
			// Clearing the tag and padding undoes the camera tile's setup, since a recycled view
			// may have been the camera tile.
			holder.displayImage.setTag(null);
			holder.displayImage.setPadding(0, 0, 0, 0);
			holder.selectedIcon.setVisibility(View.VISIBLE);
			if (activity instanceof SelectPhotoActivity) {
				ImageLoadHelper.displayImage(
						"file://" + imagePaths.get(position - 1),
						holder.displayImage, R.drawable.img_default);
			} else {
				ImageLoadHelper.displayImage(imagePaths.get(position - 1),
						holder.displayImage, R.drawable.img_default);
			}
			LogUtil.log(
					"loadimage",
					LanguageUtil
							.getStringById(
									LokApp.getInstance()
											.getApplicationContext(),
									R.string.m95xiu_adapter_imageadapter__1)
							+ imagePaths.get(position - 1) + "");

			// With three or more paths selected, only icons of images already selected stay
			// clickable, so the user can deselect but not add. Below three, every icon is
			// clickable.
			if (selectedPaths.size() >= 3) {
				if (selectedPaths.contains(imagePaths.get(position - 1))) {
					holder.selectedIcon.setClickable(true);
				} else
					holder.selectedIcon.setClickable(false);
			} else
				holder.selectedIcon.setClickable(true);
			// onClick hands the path stored on the icon's tag to the listener.
			holder.selectedIcon.setTag(imagePaths.get(position - 1));
			if (selectedPaths.contains(imagePaths.get(position - 1))) {
				holder.selectedIcon.setImageResource(R.drawable.img_selected);
				holder.coverImage
						.setBackgroundResource(R.drawable.live_bg_pressed);
			} else {
				holder.selectedIcon.setImageResource(R.drawable.img_no_selected);
				holder.coverImage
						.setBackgroundResource(com.cj.xinhai.show.pay.R.drawable.bg_main_normal);
			}
		} else {
			holder.selectedIcon.setTag(null);
			// onClick recognizes the camera tile by the take_photo marker on the image tag. The
			// icon's tag is cleared so it holds no stale path.
			holder.displayImage.setTag("take_photo");
			// The 30dp padding on every side shrinks the camera drawable inside the square cell.
			int space = ToastUtil.dip2px(30.0f);
			holder.coverImage
					.setBackgroundResource(com.cj.xinhai.show.pay.R.drawable.bg_main_normal);
			holder.displayImage.setPadding(space, space, space, space);
			holder.selectedIcon.setVisibility(View.GONE);
			holder.displayImage.setImageResource(R.drawable.camera_selector);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The tagged path is passed on, and nothing happens when no listener has been set.
		case R.id.iv_selected:
			// 选择图片控件被点击
			if (listener != null)
				listener.onImageSelected((String) v.getTag());
			break;
		case R.id.iv_dis:
			// 点击了Item
			String tag = (String) v.getTag();
			// Tapping the camera tile starts a capture with a TakePhotoCallback bound to this
			// adapter; the activity must be a BaseActivity for this cast. Tapping any other image
			// only shows a toast.
			if (tag != null && tag.equals("take_photo")) {
				MediaLoader.takePhoto((BaseActivity) activity, new TakePhotoCallback(this));
				return;
			} else {
				ToastUtil.showToast(
						activity,
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_adapter_imageadapter__2));
			}
			break;
		}
	}

	/**
	 * The listener gets the path of the image whose selection icon was tapped. The caller then
	 * updates selectedPaths and refreshes the adapter.
	 */
	public interface OnImageSelectedListener {
		void onImageSelected(String path);
	}

}
