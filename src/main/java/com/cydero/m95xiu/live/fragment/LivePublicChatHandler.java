/*
 * Applies each parsed message that PublicChatDispatchThread sends with what 220 to the public chat
 * adapter, on the looper this handler is bound to. It trims the oldest entry at 51 and inserts
 * with animation when the fragment is resumed and not hidden; otherwise it adds plainly. It then
 * stamps lastMessageTime so the heartbeat waits another three minutes.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;

class LivePublicChatHandler extends Handler {

    final LivePublicChatFragment fragment;

    LivePublicChatHandler(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 220:
                if (fragment.messages != null) {
                    ChatMessageFormatter.ParsedMessage parsedMessage = (ChatMessageFormatter.ParsedMessage) msg.obj;
                    // Until the list has content, only the enter message (code -4) is shown
                    if (fragment.messages.size() > 0 || parsedMessage.taggedValue.getCode() == -4) {
                        // With 51 or more entries, the head goes before the new item comes in, so
                        // a list of 51 becomes 50 and then 51 again.
                        if (fragment.messages.size() >= 51) {

                            ChatMessageFormatter.ParsedMessage message = fragment.messages.get(0);
                            if (fragment.isResumed() && !fragment.hidden) {
                                fragment.chatAdapter.dropFirstItem();
                            } else {
                                fragment.chatAdapter.removeFirstItem();
                            }
                            // For a removed type 2 entry that holds its own bitmap drawable (not
                            // the default) with a live bitmap, the reference is cleared. Default
                            // or already recycled drawables are left as they are.
                            if (message.type == 2) {
                                if (message.drawable != null && !message.usingDefault) {
                                    BitmapDrawable drawable = (BitmapDrawable) message.drawable;
                                    if (drawable.getBitmap() != null && !drawable.getBitmap().isRecycled()) {
                                        message.drawable = null;
                                    }
                                }
                            }
                        }
                        if (fragment.isResumed() && !fragment.hidden) {
                            fragment.chatAdapter.insertItem(parsedMessage);
                        } else {
                            fragment.chatAdapter.addItem(parsedMessage);
                        }
                        fragment.lastMessageTime = System.currentTimeMillis();
                    }
                }
                break;
        }
    }

}
