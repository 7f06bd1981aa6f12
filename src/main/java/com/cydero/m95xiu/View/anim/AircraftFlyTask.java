/*
 * Sends the plane image down the screen while it grows, starting 2200 ms into the carrier entry.
 * It reads the height through the owning listener's context, which must be an Activity for the
 * cast to succeed. It then attaches one 3000 ms set that moves and scales the plane together.
 */
package com.cydero.m95xiu.View.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.cydero.m95xiu.util.ToastUtil;

class AircraftFlyTask implements Runnable {
    final AircraftStartListener owner;

    AircraftFlyTask(AircraftStartListener aircraftStartListener) {
        owner = aircraftStartListener;
    }

    public void run() {
        int i = ToastUtil.getScreenHeight((Activity)owner.context);
        // true makes both children share the set's interpolator rather than keep their own.
        AnimationSet animationSet = new AnimationSet(true);
        // The plane has no sideways motion and drops by the screen height minus 300. For example,
        // a 1920 px tall screen gives 1920 - 300 = 1620 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, i - 300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(3000L);
        animationSet.addAnimation(translateAnimation);
        // Grows from half size to three times size. The pivot is the view's own centre: type 1 is
        // RELATIVE_TO_SELF and 0.5 is the middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5F, 3.0F, 0.5F, 3.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(3000L);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(3000L);
        animationSet.setFillAfter(true);
        owner.owner.planeView.setVisibility(View.VISIBLE);
        // setAnimation only attaches the set, so start() follows. fillAfter keeps the plane large
        // and at its end point once the 3000 ms are over.
        owner.owner.planeView.setAnimation(animationSet);
        animationSet.start();
    }
}
