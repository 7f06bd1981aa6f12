/*
 * Ignores the flag and message from the flying-gift animator and posts GiftCleanupRunnable 18
 * seconds later, as long as the manager's handler still exists.
 */
package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.callback.ActionResultListener;

class GiftEndCallback implements ActionResultListener {
    final GiftAnimListener parent;

    GiftEndCallback(GiftAnimListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean succ, String msg) {
        if (this.parent.manager.handler != null) {
            this.parent.manager.handler.postDelayed(new GiftCleanupRunnable(this), 18000);
        }
    }
}
