package com.cydero.m95xiu.live.fragment;

import android.os.Message;
import android.os.SystemClock;

/**
 * Same 50 ms pump as the public chat. It sends one head message per pass, only when the list has
 * no layout pending, and removes it after sending.
 */
class WhisperDispatchThread extends Thread {

    final WhisperChatFragment2 whisperChatFragment2;

    WhisperDispatchThread(WhisperChatFragment2 whisperChatFragment2) {
        this.whisperChatFragment2 = whisperChatFragment2;
    }

    @Override
    public void run() {
        while (whisperChatFragment2.uiHandler != null && !whisperChatFragment2.destroyed) {
            if (!(whisperChatFragment2.pendingMessages.isEmpty())) {
                if (whisperChatFragment2.uiHandler != null && !whisperChatFragment2.destroyed) {
                    if (whisperChatFragment2.recyclerView != null && !whisperChatFragment2.recyclerView.isLayoutRequested()) {
                        Message parsedMessage = whisperChatFragment2.uiHandler.obtainMessage(220, whisperChatFragment2.pendingMessages.get(0));
                        whisperChatFragment2.uiHandler.sendMessage(parsedMessage);
                        whisperChatFragment2.pendingMessages.remove(0);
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
