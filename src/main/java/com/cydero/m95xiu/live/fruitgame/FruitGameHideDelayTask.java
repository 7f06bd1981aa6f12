/*
 * Posted 3000 ms after the show animation ends. It reaches the activity through the show
 * listener's panel and switches the activity's live animation state to LAE_NULL.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * 延迟重置直播动画状态。
 */
class FruitGameHideDelayTask implements Runnable {
    final FruitGameShowAnimationListener showListener;
    FruitGameHideDelayTask(FruitGameShowAnimationListener showListener) {
        this.showListener = showListener;
    }
    @Override
    public void run() {
        this.showListener.panel.activity.switchAnimState(LiveUtil.LiveAnimState.LAE_NULL);
    }
}
