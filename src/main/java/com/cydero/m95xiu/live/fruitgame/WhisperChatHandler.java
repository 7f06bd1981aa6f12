/*
 * Handles message code 220 for the whisper pane by appending the ParsedMessage to the adapter,
 * removing the head row first once 51 are held; unlike the public handler it has no code -4 gate
 * and releases no images.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;

class WhisperChatHandler extends Handler {

	final FruitGameWhisperFragment owner;

	WhisperChatHandler(FruitGameWhisperFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 220:
			if (owner.messageList != null) {
				final ChatMessageFormatter.ParsedMessage mi = (ChatMessageFormatter.ParsedMessage) msg.obj;
				if (owner.messageList.size() >= 51) {
					if (owner.isResumed() && !owner.hiddenFlag)
						owner.chatAdapter.dropFirstItem();
					else
						owner.chatAdapter.removeFirstItem();
				}
				if (owner.isResumed() && !owner.hiddenFlag)
					owner.chatAdapter.insertItem(mi);
				else
					owner.chatAdapter.addItem(mi);

			}
			break;
		}
	}

}
