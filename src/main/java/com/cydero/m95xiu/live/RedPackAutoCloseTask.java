/*
 * Runs after showRedPack's delay: a clicked pack moves to the opened state, otherwise the whole
 * parent frame is emptied.
 */
package com.cydero.m95xiu.live;

class RedPackAutoCloseTask implements Runnable {
	final RedPackView redPackView;

	RedPackAutoCloseTask(RedPackView redPackView) {
		this.redPackView = redPackView;
	}

	@Override
	public void run() {
		if (redPackView.clickHandled) {
			redPackView.showOpenedPack();
		} else {
			redPackView.parentLayout.removeAllViews();
		}
	}
}
