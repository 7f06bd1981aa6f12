package com.cydero.m95xiu.live.gift.anim;

import android.view.animation.Animation;

/**
 * When a free gift's flight ends, empties the container and moves the queue on to the next gift.
 */
class FreeGiftAnimListener implements Animation.AnimationListener {
    final FreeGiftRunnable owner;

    FreeGiftAnimListener(FreeGiftRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.owner.container != null) {
            this.owner.container.removeAllViews();
        }
        this.owner.owner.scheduleNext();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
