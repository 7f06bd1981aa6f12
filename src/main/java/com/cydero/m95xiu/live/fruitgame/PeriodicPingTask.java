/*
 * Repeating task that calls sendKeepAlive once 3 minutes (180000 ms) have passed since the
 * fragment's lastActivityTime, then reposts itself every 3 minutes.
 */
package com.cydero.m95xiu.live.fruitgame;

class PeriodicPingTask implements Runnable {

	final FruitGamePublicChatFragment owner;

	PeriodicPingTask(FruitGamePublicChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final long MAX_INACTIVITY_SPAN = 3 * 60 * 1000;
		long currentTime = System.currentTimeMillis();
		if (currentTime - owner.lastActivityTime >= MAX_INACTIVITY_SPAN) {
			owner.lastActivityTime = currentTime;
			owner.sendKeepAlive();
		}
		if (owner.uiHandler != null)
			owner.uiHandler.postDelayed(this, MAX_INACTIVITY_SPAN);
	}

}
