/*
 * Guards a hit-egg panel animation. owner.ready is false while it plays, and at the end ready is
 * set back to true before startEggIntro runs with the show flag given at construction.
 */
package com.cydero.m95xiu.live;

import android.view.animation.Animation;

class ToggleAnimationListener implements Animation.AnimationListener {

    final HitEggPanel owner;
    final boolean show;

    ToggleAnimationListener(HitEggPanel owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.ready = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.ready = true;
        owner.startEggIntro(show);
    }
}
