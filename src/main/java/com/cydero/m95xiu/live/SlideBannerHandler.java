/*
 * Runs on the thread that created it and turns message 1 into a call to
 * SlideBannerManager.showNextMessage, but only while messages are queued and no slide is running.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

class SlideBannerHandler extends Handler {
	final SlideBannerManager	owner;

	SlideBannerHandler(final SlideBannerManager slideBannerManager) {
		super();
		this.owner = slideBannerManager;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg != null) {
			switch (msg.what) {
				case 1:
					if (owner.pendingMessages != null && owner.pendingMessages.size() > 0 && !owner.busy) {
						owner.showNextMessage();
					}
					break;
			}
		}
	}
}
