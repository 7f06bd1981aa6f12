/*
 * Reports the end of the car's full entrance-and-exit set through the owner's callback, about 4000
 * ms after it starts. Nothing happens when no callback is set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后的回调方法
 *
 */
class CarEndListener extends AnimatorListenerAdapter {
    final CarAnimView owner;

    CarEndListener(CarAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
