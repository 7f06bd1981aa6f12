package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * Plays the AE_IN_VISIABLE animation on the header, if the header controller exists.
 */
class LiveRoomVisibleTask implements Runnable {
    final LiveRoomActivity activity;

    LiveRoomVisibleTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.headerController != null) {
            activity.headerController.setAnimState(LiveUtil.AnimState.AE_IN_VISIABLE);
        }
    }
}
