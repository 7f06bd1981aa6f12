/*
 * Hides the panel's clear icon; AnchorLevelPanel posts it 100 ms after clearing the float gifts.
 */
package com.cydero.m95xiu.live;

import android.view.View;

class ClearIconHideTask implements Runnable {
	final AnchorLevelPanel owner;

	ClearIconHideTask(AnchorLevelPanel anchorLevelPanel) {
		owner = anchorLevelPanel;
	}

	public void run() {
		owner.clearIcon.setVisibility(View.GONE);
	}
}
