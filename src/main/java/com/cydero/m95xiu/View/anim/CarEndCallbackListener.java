/*
 * Forwards the end of the animator it is attached to as onAnimEnd on the owning LevelCarAnimView's
 * callback. Nothing happens when no callback is set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CarEndCallbackListener extends AnimatorListenerAdapter {
    final LevelCarAnimView owner;

    CarEndCallbackListener(LevelCarAnimView levelCarAnimView) {
        owner = levelCarAnimView;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
