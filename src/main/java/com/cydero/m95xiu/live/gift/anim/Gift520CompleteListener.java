/*
 * Result listener that Gift520Loader hands to GiftFlyAnimator. Whatever the flag or message, it
 * posts a Gift520CleanupTask 11000 ms later. It carries the background AnimationDrawable so that
 * the cleanup can stop it.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.drawable.AnimationDrawable;

import com.cydero.m95xiu.callback.ActionResultListener;

class Gift520CompleteListener implements ActionResultListener {
    final Gift520Loader owner;
    final AnimationDrawable drawable;

    Gift520CompleteListener(Gift520Loader owner, AnimationDrawable animationDrawable) {
        this.owner = owner;
        this.drawable = animationDrawable;
    }

    @Override
    public void onResult(boolean isFinish, String message) {
        if (this.owner.owner.handler != null) {
            this.owner.owner.handler.postDelayed(new Gift520CleanupTask(this), 11000);
        }
    }
}
