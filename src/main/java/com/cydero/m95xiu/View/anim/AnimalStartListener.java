/*
 * Reports the animal entrance's start through the owner's callback when the effect's drop animator
 * begins. The empty onAnimationEnd leaves the ending to AnimalSetEndListener on the outer set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动物座驾开始进场时回调 onAnimStart
 *
 */
class AnimalStartListener extends AnimatorListenerAdapter {
    final AnimalCarAnimView owner;

    AnimalStartListener(AnimalCarAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (owner.animCallback != null)
            owner.animCallback.onAnimStart(owner);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
