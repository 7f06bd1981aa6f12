/*
 * When the result grid's slide finishes, puts the grid back at zero vertical offset and calls
 * setPage with page 0.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BarSlideEndListener extends AnimatorListenerAdapter {

    final HitEggPanel owner;

    BarSlideEndListener(HitEggPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.resultGrid.setTranslationY(0);
        owner.setPage(0, false, true);
    }
}
