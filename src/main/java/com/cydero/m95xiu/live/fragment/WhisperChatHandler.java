/*
 * Applies each MESSAGE_BATCH message from WhisperMessagePump to a WhisperChatFragment's list, with
 * the same 51-entry trim and the same resumed-and-not-hidden choice of adapter calls as
 * PublicChatHandler. Unlike that handler it has no code -4 start rule, no drawable clearing and no
 * heartbeat timestamp, and it does nothing while chatMessages is null.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter.ParsedMessage;

class WhisperChatHandler extends Handler {

    final WhisperChatFragment fragment;

    WhisperChatHandler(WhisperChatFragment owner) {
        fragment = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WhisperChatFragment.MESSAGE_BATCH: {
                if (fragment.chatMessages != null) {
                    ParsedMessage message = (ParsedMessage) msg.obj;
                    // At 51 or more entries the head is removed before the new message is added.
                    if (fragment.chatMessages.size() >= 51) {
                        if (fragment.isResumed() && !fragment.wasHidden) {
                            fragment.chatAdapter.dropFirstItem();
                        } else {
                            fragment.chatAdapter.removeFirstItem();
                        }
                    }
                    if (fragment.isResumed() && !fragment.wasHidden) {
                        fragment.chatAdapter.insertItem(message);
                    } else {
                        fragment.chatAdapter.addItem(message);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
