/*
 * Shows the nickname 1000 ms into the F16 entry. The text is taken from the owner at run time, and
 * the label and its background are made visible. Both are faded in together by one shared 500 ms
 * alpha animation, which fillAfter leaves opaque.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

class F16NicknameFadeTask implements Runnable {
    final F16StartListener owner;

    F16NicknameFadeTask(F16StartListener f16StartListener) {
        owner = f16StartListener;
    }

    public void run() {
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
