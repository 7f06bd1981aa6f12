package com.cydero.m95xiu.live;

class RedPackRemoveTask2 implements Runnable {
	final RedPackView2 owner;

	RedPackRemoveTask2(RedPackView2 redPackView2) {
		owner = redPackView2;
	}

	public void run() {
		owner.redPackContainer.removeAllViews();
	}
}
