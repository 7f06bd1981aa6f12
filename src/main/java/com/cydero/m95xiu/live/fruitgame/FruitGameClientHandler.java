/*
 * Runs on the Looper that the owning client's constructor ran on and routes each message by type:
 * -6 goes to onBroadcast, -7 to onShopResult, and all others to onResult; nothing is delivered
 * while the owner's listener is null.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;
import android.os.Message;

 class FruitGameClientHandler extends Handler {
	final FruitGameClient owner;

	FruitGameClientHandler(FruitGameClient owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -6:
				if (owner.mListener != null)
					owner.mListener.onBroadcast((String) msg.obj);
				break;

			case -7:
				if (owner.mListener != null)
					owner.mListener.onShopResult((String) msg.obj);
				break;

			default:
				if (owner.mListener != null)
					owner.mListener.onResult(msg.what, msg.arg1, msg.obj);
				break;
		}
	}
}
