/*
 * Polls the public chat's pendingMessages every 50 ms and forwards the head entry to uiHandler as
 * message 220. It removes that entry only after sending it. Nothing moves while recyclerView is
 * missing or has a layout pending, and at most one entry goes per tick. The loop ends when
 * destroyed is set, or when uiHandler is null while entries wait.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Message;
import android.os.SystemClock;

class PublicChatDispatchThread extends Thread {

    final LivePublicChatFragment fragment;
    PublicChatDispatchThread(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void run() {
        while (true) {
            if (fragment.destroyed) {
                return;
            }
            if (!(fragment.pendingMessages.isEmpty())) {
                if (fragment.uiHandler != null && !fragment.destroyed) {
                    if(fragment.recyclerView != null&& !fragment.recyclerView.isLayoutRequested()){
                        Message parsedMessage = fragment.uiHandler.obtainMessage(220, fragment.pendingMessages.get(0));
                        fragment.uiHandler.sendMessage(parsedMessage);
                        fragment.pendingMessages.remove(0);
                    }
                } else {
                    // Also checked while messages are queued.
                    return;
                }
            }
            SystemClock.sleep(50);
        }
    }
}
