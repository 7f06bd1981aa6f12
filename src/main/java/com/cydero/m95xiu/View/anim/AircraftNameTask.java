/*
 * Fades in the aircraft view's nickname label and its background together. AircraftSetListener
 * posts it 1000 ms after the fly-in starts, so the name appears partway through the 2500 ms
 * entrance.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 飞机昵称渐显动画
 *
 */
class AircraftNameTask implements Runnable {
    final AircraftSetListener owner;

    AircraftNameTask(AircraftSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        // The text is set just before the views become visible, so the label shows the owner's
        // nickname field as it is at reveal time.
        owner.owner.nicknameView.setText(owner.owner.nickname);

        owner.owner.nicknameBg.setVisibility(View.VISIBLE);
        owner.owner.nicknameView.setVisibility(View.VISIBLE);
        // One AlphaAnimation instance drives both views, so they fade in step.
        owner.owner.nicknameBg.startAnimation(alphaAnimation);
        owner.owner.nicknameView.startAnimation(alphaAnimation);
    }
}
