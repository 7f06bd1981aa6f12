package com.cydero.m95xiu.live.fruitgame;

import android.os.Message;
import android.os.SystemClock;

/**
 * Runs with no lifecycle tie; it ends when the fragment is destroyed.
 */
class PublicChatPumpThread extends Thread {

	final FruitGamePublicChatFragment owner;

	PublicChatPumpThread(FruitGamePublicChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Hands queued messages to the UI handler one at a time, only while the list is not laying out
		while (true) {
			if (owner.destroyed)
				break;
			if (!owner.pendingMessages.isEmpty()) {
				if (owner.uiHandler == null || owner.destroyed)
					break;
				// A message is held back while the list has a layout pending, so only one is
				// posted per 50 ms tick.
				if (owner.chatList != null && !owner.chatList.isLayoutRequested()) {
					Message msg = owner.uiHandler.obtainMessage(
							220,
							owner.pendingMessages.get(0));

					owner.uiHandler.sendMessage(msg);
					// The message is removed only after it has been posted, so no message is lost
					// between get and remove.
					owner.pendingMessages.remove(0);
				}
			}
			SystemClock.sleep(50);
		}
	}

}
