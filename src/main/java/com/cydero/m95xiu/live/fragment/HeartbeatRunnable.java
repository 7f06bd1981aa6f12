/*
 * Reschedules itself every 180000 ms (three minutes) on the fragment's handler. When no chat
 * message has been shown for at least that long, it injects an enter message. The chain stops once
 * release sets uiHandler to null.
 */
package com.cydero.m95xiu.live.fragment;

class HeartbeatRunnable implements Runnable {

    final LivePublicChatFragment fragment;
    HeartbeatRunnable(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        if (now - fragment.lastMessageTime >= 180000) {
            fragment.lastMessageTime = now;
            fragment.sendEnterMessage();
        }

        if (fragment.uiHandler != null) {
            fragment.uiHandler.postDelayed(this, 180000);
        }
    }
}
