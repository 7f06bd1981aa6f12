/*
 * Hides the header controller's clear-animation button when an animator ends, so after the hide
 * animation fades it out the button is GONE rather than only at alpha 0.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ClearAnimEndListener extends AnimatorListenerAdapter {
    final LiveRoomHeaderController controller;
    
    ClearAnimEndListener(LiveRoomHeaderController roomheadercontroller) {
        controller = roomheadercontroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.clearAnimButton.setVisibility(View.GONE);
    }
}
