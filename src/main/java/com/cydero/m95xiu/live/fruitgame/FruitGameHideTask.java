/*
 * Starts the header's fade-out by asking the activity's animController for AE_IN_VISIABLE. It does
 * nothing while that controller is null.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * 主播头部淡出。
 */
class FruitGameHideTask implements Runnable {
    final LiveFruitGameActivity activity;
    FruitGameHideTask(LiveFruitGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.animController != null)
            activity.animController.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
    }
}
