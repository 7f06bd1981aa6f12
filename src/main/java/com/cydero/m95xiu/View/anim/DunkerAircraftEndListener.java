/*
 * Reports the end of the aircraft's fly-in and fade-out through the owner's callback, about 4500
 * ms after start. It is skipped when no callback is set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 飞机动画播放完成回调
 *
 */
class DunkerAircraftEndListener extends AnimatorListenerAdapter {
    final DunkerAircraftAnimView owner;

    DunkerAircraftEndListener(DunkerAircraftAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
