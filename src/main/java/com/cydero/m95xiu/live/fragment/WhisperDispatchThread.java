/*
 * Moves parsed whisper messages from pendingMessages to the whisper handler, one head entry per 50
 * ms tick. It moves them only while recyclerView exists with no layout pending. An entry leaves
 * the queue only after its message is sent. The loop ends as soon as destroyed is set or uiHandler
 * is cleared.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Message;
import android.os.SystemClock;

class WhisperDispatchThread extends Thread {

    final LiveWhisperFragment whisperChatFragment;

    WhisperDispatchThread(LiveWhisperFragment whisperChatFragment) {
        this.whisperChatFragment = whisperChatFragment;
    }

    @Override
    public void run() {
        while (whisperChatFragment.uiHandler != null && !whisperChatFragment.destroyed) {
            if (!(whisperChatFragment.pendingMessages.isEmpty())) {
                if (whisperChatFragment.uiHandler != null && !whisperChatFragment.destroyed) {
                    if (whisperChatFragment.recyclerView != null && !whisperChatFragment.recyclerView.isLayoutRequested()) {
                        Message parsedMessage = whisperChatFragment.uiHandler.obtainMessage(220, whisperChatFragment.pendingMessages.get(0));
                        whisperChatFragment.uiHandler.sendMessage(parsedMessage);
                        whisperChatFragment.pendingMessages.remove(0);
                    }
                } else {
                    // Ends the thread after release; the loop condition also ends it when no
                    // message is waiting.
                    return;
                }
            }
            SystemClock.sleep(50);
        }
    }
}
