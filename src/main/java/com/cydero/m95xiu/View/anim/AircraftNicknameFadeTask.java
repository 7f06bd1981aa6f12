/*
 * Shows the nickname 1000 ms into the carrier entry. It fills the label from the owner's nickname
 * at run time, makes the label and its background visible, and fades both in over 500 ms.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

class AircraftNicknameFadeTask implements Runnable {
    final AircraftStartListener owner;

    AircraftNicknameFadeTask(AircraftStartListener aircraftStartListener) {
        owner = aircraftStartListener;
    }

    public void run() {
    	
    	// One AlphaAnimation drives both views, so they fade in step. fillAfter leaves them fully
    	// opaque afterwards.
    	AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setFillAfter(true);
        owner.owner.nicknameView.setText(owner.owner.nickname);
        owner.owner.nicknameBg.setVisibility(View.VISIBLE);
        owner.owner.nicknameView.setVisibility(View.VISIBLE);
        owner.owner.nicknameBg.startAnimation(alphaAnimation);
        owner.owner.nicknameView.startAnimation(alphaAnimation);    	
    }
}
