package com.cydero.m95xiu.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cydero.m95xiu.util.ActionCallback;

import java.io.File;

/**
 * Opens the camera once the permission check passes; the photo is written to the adapter's label
 * path and the result returns to the activity with request code 100.
 */
class TakePhotoCallback extends ActionCallback {
	final ImagePickerAdapter adapter;

	TakePhotoCallback(ImagePickerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(adapter.label)));
		adapter.activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onFailure(String reason) {
	}
}
