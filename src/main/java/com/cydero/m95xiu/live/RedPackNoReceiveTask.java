/*
 * Timeout posted by showOpenedPack that shows the no-win result if no server answer arrived.
 */
package com.cydero.m95xiu.live;

class RedPackNoReceiveTask implements Runnable {
	final RedPackView redPackView;

	RedPackNoReceiveTask(RedPackView redPackView) {
		this.redPackView = redPackView;
	}

	@Override
	public void run() {
		redPackView.showResult(false, "");
	}
}
