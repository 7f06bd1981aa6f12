/*
 * Animator listener for ExpAnimManager's experience animation: it shows the manager's countView
 * when the animation starts, then hides it and asks the manager for the next queued value when the
 * animation ends.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExpAnimListener extends AnimatorListenerAdapter {
    final ExpAnimManager owner;

    ExpAnimListener(ExpAnimManager manager) {
        this.owner = manager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((ExpAnimManager)this.owner).countView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ExpAnimManager)this.owner).countView.setVisibility(View.INVISIBLE);
        ((ExpAnimManager)this.owner).scheduleNext();
    }
}
