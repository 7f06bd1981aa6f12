/*
 * Hides the header controller's anchor head block when an animator ends, so after the hide
 * animation fades it out the block is GONE rather than only at alpha 0.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HeadAnimEndListener extends AnimatorListenerAdapter {
    final LiveRoomHeaderController controller;
    
    HeadAnimEndListener(LiveRoomHeaderController roomheadercontroller) {
        controller = roomheadercontroller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.anchorHeadLayout.setVisibility(View.GONE);
    }
}
