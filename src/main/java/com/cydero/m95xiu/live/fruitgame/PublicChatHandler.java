/*
 * Handles message code 220 from PublicChatPumpThread by appending the carried ParsedMessage to the
 * adapter and stamping lastActivityTime, which holds back PeriodicPingTask's keep-alive.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;

class PublicChatHandler extends Handler {

	final FruitGamePublicChatFragment owner;
	
	PublicChatHandler(FruitGamePublicChatFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 220:
			if (owner.messageList != null) {
				final ChatMessageFormatter.ParsedMessage mi = (ChatMessageFormatter.ParsedMessage) msg.obj;
				// While the list is empty, only messages with code -4 are shown
				if (owner.messageList.size() > 0 || mi.taggedValue.getCode() == -4) {
					// Once 51 rows are held, the head row goes before the new one is added, so the
					// count stays at 51; dropFirstItem and insertItem are used when resumed and
					// visible, removeFirstItem and addItem otherwise.
					if (owner.messageList.size() >= 51) {
						final ChatMessageFormatter.ParsedMessage cache = owner.messageList.get(0);
						if (owner.isResumed() && !owner.hiddenFlag)
							owner.chatAdapter.dropFirstItem();
						else
							owner.chatAdapter.removeFirstItem();

						// For type 2 items, the image reference is dropped unless it is marked as
						// default (usingDefault).
						if (cache.type == 2) {
							if (cache.drawable != null && !cache.usingDefault) {
								BitmapDrawable bmp = (BitmapDrawable) cache.drawable;
								if (bmp.getBitmap() != null
										&& !bmp.getBitmap().isRecycled()) {
									cache.drawable = null;
								}
							}
						}
					}
					if (owner.isResumed() && !owner.hiddenFlag)
						owner.chatAdapter.insertItem(mi);
					else
						owner.chatAdapter.addItem(mi);
					owner.lastActivityTime = System.currentTimeMillis();
				}
			}
			break;
		}
	}
}
