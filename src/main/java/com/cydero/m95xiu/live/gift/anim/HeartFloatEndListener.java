package com.cydero.m95xiu.live.gift.anim;

import android.view.animation.Animation;

/**
 * End listener of the 999 gift's floating heart. The heart keeps its final state through fillAfter
 * and GiftEndCallback clears the container later, so no event needs any action here.
 */
class HeartFloatEndListener implements Animation.AnimationListener {
    final HeartFloatRunnable owner;

    HeartFloatEndListener(HeartFloatRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
