/*
 * Runs on a worker thread after a reply carrying a new config version. It reparses all gift data,
 * points the zip config at the new version and URL, then posts message 2 so the handler marks info
 * as checked and notifies listeners.
 */
package com.cydero.m95xiu.live.gift;

import org.json.JSONObject;

class GiftInfoApplyTask implements Runnable {

	final GiftInfoResponseHandler responder;
	final JSONObject data;

	GiftInfoApplyTask(GiftInfoResponseHandler responder,JSONObject data) {
		this.responder = responder;
		this.data = data;
	}

	@Override
	public void run() {
		responder.manager.parseGiftData(data);

		if (responder.manager.giftConfig != null) {//更新 version 和 url
			responder.manager.giftConfig.resetDownload(responder.manager.version,

					responder.manager.downloadUrl);
		}
		if (responder.manager.handler != null)
			responder.manager.handler.sendEmptyMessage(2);
	}

}
