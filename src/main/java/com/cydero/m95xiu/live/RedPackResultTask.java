package com.cydero.m95xiu.live;

class RedPackResultTask implements Runnable {
	final RedPackView2 owner;

	RedPackResultTask(RedPackView2 redPackView2) {
		owner = redPackView2;
	}

	public void run() {
		owner.showResult(false, "");
	}
}
