/*
 * When the car's first set starts, it layers view animations over the container's movement. The
 * car and its effect slide further left and down, and the effect also blinks. It then shows the
 * container, reports the start and schedules the nickname. It reads moveDuration from the owner,
 * so the slide and the name timing follow the same value.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 座驾进场动画开始 播放特效和座驾动画 移动结束前300毫秒开始昵称动画
 *
 */
class CarSetListener extends AnimatorListenerAdapter {
    final CarAnimView owner;

    CarSetListener(CarAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation1.setRepeatMode(ValueAnimator.REVERSE);

        // Offsets are fractions of the parent: x goes from 0 to -0.4 and y from 0 to 0.2. With a
        // 1000 × 500 px parent, the views drift 400 px left and 100 px down, accelerating over
        // moveDuration.
        TranslateAnimation moveAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.000f, TranslateAnimation.RELATIVE_TO_PARENT, -0.4f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.000f, TranslateAnimation.RELATIVE_TO_PARENT, 0.2f);
        moveAnim.setInterpolator(new AccelerateInterpolator());
        moveAnim.setDuration(owner.moveDuration);
        moveAnim.setFillAfter(true);
        // The effect gets the slide plus a 0→1 alpha that reverses every 500 ms. The car gets the
        // slide alone, using the same moveAnim instance.
        AnimationSet animationSet = new AnimationSet(owner.context, null);
        animationSet.addAnimation(moveAnim);
        animationSet.addAnimation(alphaAnimation1);

        owner.effectView.startAnimation(animationSet);

        owner.carView.startAnimation(moveAnim);

        owner.animContainer.setVisibility(View.VISIBLE);

        if (owner.animCallback != null)
            owner.animCallback.onAnimStart(owner);

        if(owner.handler != null) {
            // The name appears at moveDuration - 300, which is 950 ms for the 1250 ms default.
            // With no handler it never appears.
            owner.handler.postDelayed(new CarNameTask(this), owner.moveDuration - 300);
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
