/*
 * Delivers each Message posted by LiveChatClient.dispatch to the owner's current MessageListener.
 * A what of -7 or -6 carries a String for onGagged or onKicked, and every other what goes to
 * onMessage with arg1 and obj.
 */
package com.cydero.m95xiu.live.chat;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
	final LiveChatClient owner;

	ChatHandler(LiveChatClient owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case -7:
				// The listener is read again for each message, so any message handled while it is
				// null is lost.
				if (owner.listener != null)
					owner.listener.onGagged((String) msg.obj);
				break;
			case -6:
				if (owner.listener != null)
					owner.listener.onKicked((String) msg.obj);
				break;
			default:
				if (owner.listener != null)
					owner.listener.onMessage(msg.what, msg.arg1, msg.obj);
				break;
		}
	}
}
