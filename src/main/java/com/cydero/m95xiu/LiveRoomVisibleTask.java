package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * Plays the AE_IN_VISIABLE animation on the bottom panel, if the panel exists.
 */
class LiveRoomVisibleTask implements Runnable {
    final LiveRoomActivity activity;

    LiveRoomVisibleTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.bottomPanel != null) {
            activity.bottomPanel.setAnimState(LiveUtil.AnimState.AE_IN_VISIABLE);
        }
    }
}
