/*
 * Runs 5 s after show: a tapped packet switches to the opened state, and an untapped one is
 * removed.
 */
package com.cydero.m95xiu.live;

class RedPackCloseTask implements Runnable {
	final GGRedPackView owner;

	RedPackCloseTask(GGRedPackView redPackView) {
		owner = redPackView;
	}

	public void run() {
		if (owner.received) {
			owner.showOpened();
		} else {
			owner.redPackContainer.removeAllViews();
		}
	}
}
