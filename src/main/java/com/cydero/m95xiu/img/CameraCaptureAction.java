/*
 * Callback that opens the system camera for a photo once the action succeeds, using request code
 * 100 for the activity's onActivityResult.
 */
package com.cydero.m95xiu.img;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.util.ActionCallback;

final class CameraCaptureAction extends ActionCallback {

	final BaseActivity activity;
	CameraCaptureAction(BaseActivity baseactivity) {
		super();
		// 绑定到 Activity
		activity = baseactivity;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without a capture file, no output location is given to the camera.
		if(ImagePicker.hasCaptureFile()){
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImagePicker.getCaptureFile()));
		}
		activity.startActivityForResult(intent, 100);
	}

	@Override
	public void onFailure(String reason) {
	}
}
