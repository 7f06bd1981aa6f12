/*
 * Second stage of LiveRoomDelayedInputTask. It reaches the activity through the task that posted
 * it and switches the UI state to LAE_INPUT_TEXT.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveRoomDelayedInputRunnable implements Runnable {
    final LiveRoomDelayedInputTask wrapper;

    LiveRoomDelayedInputRunnable(LiveRoomDelayedInputTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.activity.switchUiState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
    }
}
