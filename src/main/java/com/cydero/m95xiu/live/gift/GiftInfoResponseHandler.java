/*
 * Receives the gift-update HTTP reply and routes it. A successful, non-empty reply records the
 * download URL and then queues either a GiftInfoApplyTask or a GiftJsonTask on the work executor,
 * depending on whether the reply's version differs from the stored one. Any other reply posts
 * message 0, which clears the loading flag and notifies listeners with false.
 */
package com.cydero.m95xiu.live.gift;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class GiftInfoResponseHandler implements HttpManager.HttpCallback {

	final GiftManager manager;

	GiftInfoResponseHandler(GiftManager manager) {
		this.manager = manager;
	}

	@Override
	public void onHttpListener(boolean post, Object object) {
		handleUpdateResponse(post, (JSONObject)object);
	}

	public void handleUpdateResponse(boolean isSuccess, JSONObject result) {
		if (isSuccess && result != null && !result.toString().equals("{}")) {
			LogUtil.info("xxxx", result.toString());
			// A missing version reads as 0, so it only matches a stored version of 0.
			int version = result.optInt("version", 0);
			manager.downloadUrl = result.optString("url", "");
			// The new version is stored here, before the task runs, so GiftInfoApplyTask passes
			// the new value to resetDownload.
			if (manager.version != version) {
				manager.version = version;
				ToastUtil.workExecutor.execute(new GiftInfoApplyTask(this, result));
			} else {
				ToastUtil.workExecutor.execute(new GiftJsonTask(this, result));
			}
		} else {
			LogUtil.info("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livegiftmanager_1));
			if (manager.handler != null)
				manager.handler.sendEmptyMessage(0);
		}
	}

}
