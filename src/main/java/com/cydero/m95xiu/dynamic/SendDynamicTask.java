/*
 * Prepares a new dynamic post on ToastUtil's executor. It collects the user id, the content and
 * every chosen photo as compressed bytes into one parameter set. It then posts a
 * SendDynamicRequest to the app handler, which sends them.
 */
package com.cydero.m95xiu.dynamic;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.BytesParam;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.img.BitmapUtils;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.dongby.android.mmshow.inter.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

class SendDynamicTask implements Runnable {
	final DynamicUtil owner;
	final String content;
	final List photoPaths;
	/**
	 * Holds the activity weakly, so get() returns null once the activity has been collected, and
	 * that null is passed on to readCompressedImage.
	 */
	final WeakReference activityRef;
	final ActionResultListener listener;

	SendDynamicTask(DynamicUtil owner, String targetStr, List targetList,
			WeakReference targetRef, ActionResultListener targetListener) {
		this.owner = owner;
		content = targetStr;
		photoPaths = targetList;
		activityRef = targetRef;
		listener = targetListener;
	}

	@Override
	public void run() {
		RequestParams params = new RequestParams();
		params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
		params.addParam("from", 2 + "");
		params.addParam("content", content);
		if (photoPaths != null && photoPaths.size() > 0) {
			// Each photo becomes a part named by its index, in list order: two paths give
			// "image[0]" and "image[1]".
			for (int i = 0; i < photoPaths.size(); i++) {
				ByteArrayOutputStream mUploadImageFileByteArrayOutputStream = BitmapUtils.readCompressedImage((BaseActivity) activityRef.get(), (String) photoPaths.get(i));
				// If any one image cannot be read, nothing is sent and the listener hears of the
				// failure on the main thread.
				if (mUploadImageFileByteArrayOutputStream == null) {
					LokApp.getInstance().getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onResult(false, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_comment_dynamicutil_17));
							}
						}
					});
					return;
				}
				Log.i("dynamic", "dynamic photo size:" + mUploadImageFileByteArrayOutputStream.toByteArray().length);
				InputStream is = new ByteArrayInputStream(mUploadImageFileByteArrayOutputStream.toByteArray());
				String uriquery = (String) photoPaths.get(i);
				// The file name keeps the last slash: "/sdcard/DCIM/a.jpg" gives "/a.jpg".
				String mImgPathName = uriquery.substring(uriquery.lastIndexOf("/"));
				BytesParam bp = new BytesParam(mUploadImageFileByteArrayOutputStream.toByteArray(), mImgPathName, "image/*");
				params.addBytesParam("image[" + i + "]", bp);
			}
		}
		// Sending is posted to the app handler rather than done here, and only after every photo
		// is encoded. With no photos, the post carries just uid, from and content.
		LokApp.getInstance().getHandler().post(new SendDynamicRequest(this,params));
	}
}
