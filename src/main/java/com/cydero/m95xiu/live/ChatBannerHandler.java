/*
 * Runs on the thread that created it and turns message 1 into a call to
 * ChatBannerManager.showNextMessage, but only while that manager has queued banners and none is
 * showing.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

class ChatBannerHandler extends Handler {
	final ChatBannerManager	owner;

	ChatBannerHandler(final ChatBannerManager chatBannerManager) {
		super();
		this.owner = chatBannerManager;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg != null) {
			switch (msg.what) {
				case 1:
					if (owner.pendingMessages != null && owner.pendingMessages.size() > 0 && !owner.showing) {
						owner.showNextMessage();
					}
					break;
			}
		}
	}
}
