/*
 * Background thread that sends a WhisperChatFragment's oldest pending message to its uiHandler as
 * MESSAGE_BATCH, at most once per 50 ms tick, and only when chatList exists and no layout is
 * pending. It exits when the fragment is destroyed or its handler is null.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Message;
import android.os.SystemClock;

class WhisperMessagePump extends Thread {

    final WhisperChatFragment fragment;

    WhisperMessagePump(WhisperChatFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        while (true) {
            if (fragment.uiHandler == null || fragment.destroyed)
                break;
            if (!fragment.pendingMessages.isEmpty()) {
                if (fragment.chatList != null && !fragment.chatList.isLayoutRequested()) {
                    // The head is read and sent before it is removed, keeping arrival order.
                    Message message = fragment.uiHandler.obtainMessage(WhisperChatFragment.MESSAGE_BATCH, fragment.pendingMessages.get(0));
                    fragment.uiHandler.sendMessage(message);
                    fragment.pendingMessages.remove(0);
                }
            }
            SystemClock.sleep(50);
        }
    }
}
