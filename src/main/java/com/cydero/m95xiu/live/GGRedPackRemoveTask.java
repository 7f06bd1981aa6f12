package com.cydero.m95xiu.live;

class GGRedPackRemoveTask implements Runnable {
	final GGRedPackView owner;

	GGRedPackRemoveTask(GGRedPackView redPackView) {
		owner = redPackView;
	}

	public void run() {
		owner.redPackContainer.removeAllViews();
	}
}
