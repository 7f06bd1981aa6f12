package com.cydero.m95xiu.live;

class RedPackCloseTask implements Runnable {
	final RedPackView2 owner;

	RedPackCloseTask(RedPackView2 redPackView2) {
		owner = redPackView2;
	}

	public void run() {
		if (owner.received) {
			owner.showOpened();
		} else {
			owner.redPackContainer.removeAllViews();
		}
	}
}
