/*
 * Background thread that moves parsed messages from pendingMessages to uiHandler at most one per
 * 50 ms tick, so about 20 a second at most reach the list. It waits while chatList is missing or a
 * layout is pending, and exits once release() sets destroyed or nulls uiHandler.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Message;
import android.os.SystemClock;

class PublicMessagePump extends Thread {

    final PublicChatFragment fragment;

    PublicMessagePump(PublicChatFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        while (true) {
            if (fragment.uiHandler == null || fragment.destroyed)
                break;
            if (!fragment.pendingMessages.isEmpty()) {
                if (fragment.chatList != null && !fragment.chatList.isLayoutRequested()) {
                    // The head is read and sent before it is removed, so messages keep their queue
                    // order.
                    Message message = fragment.uiHandler.obtainMessage(PublicChatFragment.MESSAGE_BATCH, fragment.pendingMessages.get(0));
                    fragment.uiHandler.sendMessage(message);
                    fragment.pendingMessages.remove(0);
                }
            }
            SystemClock.sleep(50);
        }
    }
}
