package com.cydero.m95xiu.live.gift.anim.overlay;

import android.view.animation.Animation;

/**
 * Counts the finished fly animations; once every view has landed it reports to the animator's end
 * listener.
 */
class FlyEndCounter implements Animation.AnimationListener {
    final GiftFlyAnimator animator;

    FlyEndCounter(GiftFlyAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.finished++;
        if (animator.finished >= animator.count && animator.endListener != null) {
            animator.endListener.onResult(true, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
