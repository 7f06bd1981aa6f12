package com.cydero.m95xiu.live.fruitgame;

import android.os.Message;
import android.os.SystemClock;

/**
 * Hands queued whisper messages to the fragment's UI handler one at a time, about every 50 ms, until
 * the fragment is destroyed.
 */
class WhisperPumpThread extends Thread {

	final FruitGameWhisperFragment owner;

	WhisperPumpThread(FruitGameWhisperFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (true) {
			if (owner.uiHandler == null || owner.destroyed)
				break;
			if (!owner.pendingMessages.isEmpty()) {
				// Held back while the list has a layout pending.
				if (owner.chatList != null && !owner.chatList.isLayoutRequested()) {
					Message msg = owner.uiHandler.obtainMessage(220, owner.pendingMessages.get(0));
					owner.uiHandler.sendMessage(msg);
					owner.pendingMessages.remove(0);
				}
			}
			SystemClock.sleep(50);
		}
	}
}
