/*
 * Handler that drives GiftManager's refresh cycle on its Looper thread. Message -1 sends the
 * update request, and 0 clears loading and notifies listeners with false. Each of 1, 2 and 3 logs
 * the stored config version, sets infoChecked and notifies listeners with true.
 */
package com.cydero.m95xiu.live.gift;

import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.util.LogUtil;

class GiftMessageHandler extends Handler {

	final GiftManager manager;

	GiftMessageHandler(GiftManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			manager.requestGiftUpdate();
			break;
		case 0:
			manager.loading = false;
			manager.notifyListeners(false);
			break;
		case 1:
			LogUtil.debug("xxxx", "gift  msg.what == 1 : "+ manager.giftConfig.loadEntry().getVersion());
			GiftManager.infoChecked = true;
			manager.notifyListeners(true);
			break;
		case 2:
			LogUtil.debug("xxxx", "gift msg.what == 2 : "+ manager.giftConfig.loadEntry().getVersion());
			GiftManager.infoChecked = true;
			manager.notifyListeners(true);
			break;
		case 3:
			LogUtil.debug("xxxx", "gift msg.what == 3 : "+ manager.giftConfig.loadEntry().getVersion());
			GiftManager.infoChecked = true;
			manager.notifyListeners(true);
			break;
		}
	}
}
