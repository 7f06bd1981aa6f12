/*
 * Delayed task that registers the public chat fragment as the gift panel's receiver selection
 * listener, doing nothing if the activity's gift panel is still null.
 */
package com.cydero.m95xiu.live.fruitgame;

class AttachFragmentTask implements Runnable {

	final FruitGamePublicChatFragment owner;

	AttachFragmentTask(FruitGamePublicChatFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (((LiveFruitGameActivity) owner.activity).getGiftPanel() != null) {
			((LiveFruitGameActivity) owner.activity).getGiftPanel()
					.setReceiverSelectionListener(owner);
		}
	}

}
