/*
 * Steps the free-gift icon through the images apple00 to apple04, one per tick, and then asks the
 * timer to send one free apple. It shares appleFrame, handler and frameIntervalMs with the
 * FreeGiftTimer that it reaches through its FreeGiftHandler, and it keeps rescheduling itself on
 * that handler until the frame reaches 5.
 */
package com.cydero.m95xiu.live;

import com.dongby.android.mmshow.inter.R;

class AppleFrameRunnable implements Runnable {
	final FreeGiftHandler	owner;

	AppleFrameRunnable(final FreeGiftHandler freeGiftHandler) {
		super();
		this.owner = freeGiftHandler;
	}

	@Override
	public void run() {
		switch (owner.owner.appleFrame) {
			case 0:
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple00);
				break;
			case 1:
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple01);
				break;
			case 2:
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple02);
				break;
			case 3:
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple03);
				break;
			case 4:
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple04);
				break;
			case 5:// send apple here
				owner.owner.sendApple(1);
				break;
			// Any frame outside 0 to 5 jumps straight to the final image without sending.
			default:
				owner.owner.appleFrame = 5;
				owner.owner.activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple05);
				break;
		}
		// Frames 0 to 4 each repost after frameIntervalMs, so sendApple runs about five intervals
		// (roughly one freeGiftTime) after frame 0, and frame 5 ends the chain.
		if (owner.owner.appleFrame != 5) {
			owner.owner.appleFrame++;
			if (owner.owner.handler != null) {
				owner.owner.handler.postDelayed(this, owner.owner.frameIntervalMs);
			}
		} else {
			owner.owner.handler.removeCallbacks(this);
		}
	}
}
