/*
 * Shows the failure result if showResult has not run within ten seconds of showOpened.
 */
package com.cydero.m95xiu.live;

class RedPackResultTask implements Runnable {
	final GGRedPackView owner;

	RedPackResultTask(GGRedPackView redPackView) {
		owner = redPackView;
	}

	public void run() {
		owner.showResult(false, "");
	}
}
