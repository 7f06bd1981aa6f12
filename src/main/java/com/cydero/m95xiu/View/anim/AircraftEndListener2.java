package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 飞机动画播放完成回调
 *
 */
class AircraftEndListener2 extends AnimatorListenerAdapter {
    final AircraftAnimView2 owner;

    AircraftEndListener2(AircraftAnimView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Runs after the whole set, including the delayed fade-out.
        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
