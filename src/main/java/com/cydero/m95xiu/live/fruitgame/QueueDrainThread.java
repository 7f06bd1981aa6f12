package com.cydero.m95xiu.live.fruitgame;

import android.os.Message;
import android.os.SystemClock;

/**
 * Background loop that feeds queued chat messages to the fragment's UI handler, one every 50 ms at
 * most.
 */
class QueueDrainThread extends Thread {
    final FruitGameWhisperFragment owner;

    QueueDrainThread(FruitGameWhisperFragment whisperFragment) {
        owner = whisperFragment;
    }

    // Forwards queued messages to the UI handler whenever the list is not waiting for layout.
    @Override
    public void run() {
        while (true) {
            // The thread ends once the fragment is destroyed, which is checked on every pass.
            if (owner.destroyed)
                return;
            if (!owner.pendingMessages.isEmpty()) {
                // It also ends once the handler is gone or the fragment is destroyed, and that is
                // checked while messages are queued.
                if (owner.uiHandler == null || owner.destroyed)
                    return;

                // Messages are held while the list has a pending layout, so that items are not
                // added mid-layout.
                if (owner.chatList != null && !owner.chatList.isLayoutRequested()) {
                    Message message = owner.uiHandler.obtainMessage(220, owner.pendingMessages.get(0));
                    owner.uiHandler.sendMessage(message);
                    owner.pendingMessages.remove(0);
                }
            }
            SystemClock.sleep(50);
        }
    }
}
