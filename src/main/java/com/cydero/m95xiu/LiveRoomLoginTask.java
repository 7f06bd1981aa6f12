/*
 * Moves the live room UI into the LAE_LOGIN state through switchUiState. It is the
 * LiveRoomActivity counterpart of LiveGGLoginTask.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveRoomLoginTask implements Runnable {
    final LiveRoomActivity activity;

    LiveRoomLoginTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.switchUiState(LiveUtil.LiveAnimState.LAE_LOGIN);
    }
}
