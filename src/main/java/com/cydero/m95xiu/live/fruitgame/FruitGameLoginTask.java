/*
 * Switches the activity's live animation state to LAE_LOGIN each time it is run.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * 切换到登录动画状态。
 */
class FruitGameLoginTask implements Runnable {
    final LiveFruitGameActivity activity;

    FruitGameLoginTask(LiveFruitGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.switchAnimState(LiveUtil.LiveAnimState.LAE_LOGIN);
    }
}
