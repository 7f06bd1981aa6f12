/*
 * Runs after the header's show animation ends. It posts a FruitGameHideDelayTask on the activity's
 * handler with a 3000 ms delay, and if the handler is null, no reset is scheduled.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 主播头部显示动画结束 3s 后，重置直播动画状态。
 */
class FruitGameShowAnimationListener extends AnimatorListenerAdapter {
    final FruitGameAnchorPanel panel;
    FruitGameShowAnimationListener(FruitGameAnchorPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if(panel.activity.getHandler() != null){
            panel.activity.getHandler().postDelayed(new FruitGameHideDelayTask(this), 3000);
        }
    }
}
