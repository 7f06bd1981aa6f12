/*
 * Pending chat panel action. When run, it waits 400 ms on the activity handler, and then
 * LiveRoomDelayedInputRunnable switches the UI to text input.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.ChatPanelManager;

class LiveRoomDelayedInputTask extends ChatPanelManager.PendingAction {
    final LiveRoomActivity activity;

    LiveRoomDelayedInputTask(LiveRoomActivity activity, int index) {
        super(index);
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.postDelayed(new LiveRoomDelayedInputRunnable(this), 400);
    }
}
