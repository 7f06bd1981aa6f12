/*
 * Adds each parsed whisper message that WhisperDispatchThread sends with what 220 to
 * LiveWhisperFragment's adapter, with animation when the fragment is resumed and not hidden.
 * Unlike the public handler, it accepts any first message, clears no drawables and records no
 * time.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;

class LiveWhisperChatHandler extends Handler {

    final LiveWhisperFragment whisperChatFragment;

    LiveWhisperChatHandler(LiveWhisperFragment whisperChatFragment) {
        this.whisperChatFragment = whisperChatFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 220:
                if (whisperChatFragment.messages != null) {
                    ChatMessageFormatter.ParsedMessage parsedMessage = (ChatMessageFormatter.ParsedMessage) msg.obj;
                    // At 51 or more entries, the oldest goes first, so a full list grows no
                    // further.
                    if (whisperChatFragment.messages.size() >= 51) {
                        if (whisperChatFragment.isResumed() && !whisperChatFragment.hidden) {
                            whisperChatFragment.chatAdapter.dropFirstItem();
                        } else {
                            whisperChatFragment.chatAdapter.removeFirstItem();
                        }
                    }
                    if (whisperChatFragment.isResumed() && !whisperChatFragment.hidden) {
                        whisperChatFragment.chatAdapter.insertItem(parsedMessage);
                    } else {
                        whisperChatFragment.chatAdapter.addItem(parsedMessage);
                    }
                }
                break;
        }
    }

}
