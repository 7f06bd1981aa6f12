/*
 * Tells the owner's callback the F16 entry is over once the outer set, fade-out included, ends.
 * Nothing happens when no callback is set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class F16EndListener extends AnimatorListenerAdapter {
    final F16AnimView owner;

    F16EndListener(F16AnimView f16AnimView) {
        owner = f16AnimView;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
