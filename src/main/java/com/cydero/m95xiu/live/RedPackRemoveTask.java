/*
 * Posted by showResult to empty the parent frame 1.5 seconds after the result appears.
 */
package com.cydero.m95xiu.live;

class RedPackRemoveTask implements Runnable {
	final RedPackView redPackView;

	RedPackRemoveTask(RedPackView redPackView) {
		this.redPackView = redPackView;
	}

	@Override
	public void run() {
		redPackView.parentLayout.removeAllViews();
	}
}
