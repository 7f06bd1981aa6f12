/*
 * Polls every 500 ms on the panel's handler and fades out the visible level info once five seconds
 * pass without an update; rescheduling stops once release nulls the handler.
 */
package com.cydero.m95xiu.live;

import android.view.View;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class AnchorExpTicker implements Runnable {
	final AnchorLevelPanel owner;

	AnchorExpTicker(AnchorLevelPanel anchorLevelPanel) {
		owner = anchorLevelPanel;
	}

	public void run() {
		if (System.currentTimeMillis() - owner.lastUpdateTime > 1000 * 5
				&& owner.levelInfoLayout.getVisibility() == View.VISIBLE) {
			owner.setLevelVisibility(LiveUtil.AnimState.AE_IN_VISIABLE);
		}
		if (owner.handler != null) {
			owner.handler.postDelayed(this, 500);
		}
	}
}
