/*
 * Result listener that ignores both the flag and the message and posts an AnimCleanupTask to the
 * animManager's handler 5000 ms later; if that handler is null, nothing is posted and no cleanup
 * follows.
 */
package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.callback.ActionResultListener;

class AnimCompleteListener implements ActionResultListener {
    final GiftImageListener owner;

    AnimCompleteListener(GiftImageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isFinish, String message) {
        if (this.owner.animManager.handler != null) {
            this.owner.animManager.handler.postDelayed(new AnimCleanupTask(this), 5000);
        }
    }
}
