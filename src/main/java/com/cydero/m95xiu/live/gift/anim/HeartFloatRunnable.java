/*
 * Makes the heart image visible and plays a three-second combined animation on it. The heart rises
 * 200 px, fades from full to half opacity and grows from 40% to full size, keeping the end state.
 * HeartFloatEndListener is registered to react when the set finishes.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class HeartFloatRunnable implements Runnable {
    final ImageView heartFish;
    final GiftAnimListener parent;

    HeartFloatRunnable(GiftAnimListener parent, ImageView heartFish) {
        this.parent = parent;
        this.heartFish = heartFish;
    }

    @Override
    public void run() {
        this.heartFish.setVisibility(0);
        TranslateAnimation t = new TranslateAnimation(0.0f, 0.0f, 0.0f, -200.0f);
        t.setDuration(3000);
        t.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        // Pivot type 1 is RELATIVE_TO_SELF, so the 0.5 pivots put the scaling center at the middle
        // of the view.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        // Passing true makes all three animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(t);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new HeartFloatEndListener(this));
        this.heartFish.setAnimation(animationSet);
        animationSet.start();
    }
}
