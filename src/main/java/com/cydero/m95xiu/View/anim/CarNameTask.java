/*
 * Reveals the car's nickname. It fills in the text, makes the label and its background visible,
 * and plays a fade-in with a slight grow on the nickname layout. CarSetListener posts it 950 ms
 * into the entrance, 300 ms before the move ends.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 座驾动画延迟启动用户昵称动画
 *
 */
class CarNameTask implements Runnable {
    final CarSetListener owner;

    CarNameTask(CarSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(500);
        alphaAnimation1.setFillAfter(true);
        // The grow scales from the centre to 1.3x in 200 ms while the fade takes 500 ms. The grow
        // therefore finishes early, and fillAfter holds the enlarged size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        // Passing true makes both children share the set's interpolator.
        AnimationSet animationSet1 = new AnimationSet(true);
        animationSet1.addAnimation(alphaAnimation1);
        animationSet1.addAnimation(scaleAnimation);
        animationSet1.setFillAfter(true);
        owner.owner.nicknameView.setText(owner.owner.nickname);
        owner.owner.nicknameBg.setVisibility(View.VISIBLE);
        owner.owner.nicknameView.setVisibility(View.VISIBLE);
        owner.owner.nicknameBg2.startAnimation(animationSet1);
    }
}
