/*
 * Delayed runnable that plays one icon's fly animation using the coordinates at its index in the
 * owning animator's arrays.
 */
package com.cydero.m95xiu.live.gift.anim.overlay;

import android.widget.ImageView;

class FlyTask extends GiftFlyAnimator.DelayedTask {

    final GiftFlyAnimator animator;

    FlyTask(GiftFlyAnimator animator, int pos, ImageView v) {
        // DelayedTask is an inner class, so its constructor needs the enclosing GiftFlyAnimator
        // instance.
        animator.super(pos, v);
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.playFlyAnimation(animator.activity, view, animator.startX[index], animator.startY[index], animator.endX[index], animator.endY[index]);
    }
}
