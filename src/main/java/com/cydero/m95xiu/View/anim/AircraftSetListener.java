/*
 * Listens to the aircraft's fly-in set. When the set starts, it sets the plane and its effect
 * bobbing, shows the container and reports the start through the owner's callback. It then
 * schedules the nickname fade at 1000 ms and the dunker effect at 2000 ms on the owner's handler.
 * It reads the owner's fields directly, so the owner's initView must have bound them before the
 * set is started. The end callback comes from DunkerAircraftEndListener on the outer set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画开始时播放飞机及特效的浮动动画并回调 onAnimStart，1秒后播放用户昵称动画，2秒后播放弹弹特效
 *
 */
class AircraftSetListener extends AnimatorListenerAdapter {
    final DunkerAircraftAnimView owner;

    AircraftSetListener(DunkerAircraftAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The bob rises by 1.5% of the view's own height and comes back, 500 ms each way,
        // repeating forever. For a 200 px tall plane that is 3 px.
        TranslateAnimation moveUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.000f, TranslateAnimation.RELATIVE_TO_SELF, -0.015f);
        moveUp.setInterpolator(new AccelerateInterpolator());
        moveUp.setRepeatCount(Animation.INFINITE);
        moveUp.setRepeatMode(Animation.REVERSE);
        moveUp.setDuration(500);
        moveUp.setFillAfter(true);

        // The effect uses a larger 2% swing, 4 px on a 200 px view, so it moves a little farther
        // than the plane.
        TranslateAnimation moveUp2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.000f, TranslateAnimation.RELATIVE_TO_SELF, -0.02f);
        moveUp2.setDuration(500);
        moveUp2.setFillAfter(true);
        moveUp2.setRepeatCount(Animation.INFINITE);
        moveUp2.setInterpolator(new AccelerateInterpolator());
        moveUp2.setRepeatMode(Animation.REVERSE);

        owner.carView.startAnimation(moveUp);
        owner.effectView.startAnimation(moveUp2);

        owner.animContainer.setVisibility(View.VISIBLE);

        if (owner.animCallback != null)
            owner.animCallback.onAnimStart(owner);

        // With no handler, both timed tasks are skipped and the name and dunker effect never
        // appear, but the fly-in itself still runs.
        if(owner.handler != null) {
            owner.handler.postDelayed(new AircraftNameTask(this), 1000);
        }
        if(owner.handler != null) {
            owner.handler.postDelayed(new AircraftDunkerTask(this), 2000);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
