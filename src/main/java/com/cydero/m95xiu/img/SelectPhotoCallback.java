/*
 * On success, loads every gallery image path into the activity's list, hides the progress bar and
 * refreshes the adapter; on failure it only hides the progress bar.
 */
package com.cydero.m95xiu.img;

import android.view.View;

import com.cydero.m95xiu.util.ActionCallback;

import java.util.List;

class SelectPhotoCallback extends ActionCallback {

	final SelectPhotoActivity activity;
	SelectPhotoCallback(SelectPhotoActivity selectphotoactivity) {
		activity = selectphotoactivity;
	}

	@Override
	public void onSuccess(){
		List<String> dataList = ImageLoadHelper.queryGalleryImagePaths(activity);
		// Appends rather than replaces, and the query runs on the calling thread.
		activity.allPhotos.addAll(dataList);
		activity.progressBar.setVisibility(View.GONE);
		activity.photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String reason){
		activity.progressBar.setVisibility(View.GONE);
	}
}
