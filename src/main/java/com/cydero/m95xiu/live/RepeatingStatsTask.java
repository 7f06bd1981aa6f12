package com.cydero.m95xiu.live;

/**
 * Sends a tick over the live room's chat socket and reschedules itself on the owner's handler.
 */
class RepeatingStatsTask implements Runnable {
	final int timeStep;
	final FreeGiftHandler owner;

	RepeatingStatsTask(FreeGiftHandler owner, int per) {
		this.owner = owner;
		this.timeStep = per;
	}

	@Override
	public void run() {
		owner.owner.activity.getChatSocket().reportFreeGiftTime(1);
		// Reposts itself after every tick, so the ticks repeat every timeStep milliseconds until
		// the callbacks are removed from the owner's handler.
		owner.owner.handler.postDelayed(this, timeStep);
	}
}
