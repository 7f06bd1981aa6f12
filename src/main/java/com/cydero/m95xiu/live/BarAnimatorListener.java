/*
 * Drives the hit-egg panel's tool animation. It keeps owner.animating true only between start and
 * end or cancel, and hands the finished hit to hitHandler.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Message;
import android.view.View;

class BarAnimatorListener extends AnimatorListenerAdapter {

    final HitEggPanel owner;

    BarAnimatorListener(HitEggPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Any running view animation is cleared before the tool is shown tilted 15 degrees, and
        // the three eggs stop animating while the tool plays.
        owner.toolImage.clearAnimation();
        owner.toolImage.setVisibility(View.VISIBLE);
        owner.toolImage.setRotation(15);

        //清楚杵的动画
        owner.freeEgg.stopAnimation();
        owner.firstEgg.stopAnimation();
        owner.secondEgg.stopAnimation();

        owner.animating = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.toolImage.clearAnimation();
        owner.toolImage.setVisibility(View.INVISIBLE);
        owner.animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Message code 1 is queued on hitHandler and handled later on that handler's looper.
        Message msg = owner.hitHandler.obtainMessage();
        msg.what = 1;
        owner.hitHandler.sendMessage(msg);
        owner.animating = false;
    }
}
