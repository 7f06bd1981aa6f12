/*
 * When the car's exit set starts, it reveals the tank effect, starts its frame animation and
 * schedules CarTankHideTask after delayDuration. With the 2000 ms delay, the tank shows from 1500
 * ms to 3500 ms of the entrance.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * 座驾动画开启坦克动画
 *
 */
class CarTankListener extends AnimatorListenerAdapter {
    final CarAnimView owner;

    CarTankListener(CarAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The tank view's background must be an AnimationDrawable, or the cast on the next
        // statement fails.
        owner.tankEffect.setVisibility(View.VISIBLE);

        ((AnimationDrawable)owner.tankEffect.getBackground()).start();

        if(owner.handler != null) {
            owner.handler.postDelayed(new CarTankHideTask(this), owner.delayDuration);
        }
    }
}
