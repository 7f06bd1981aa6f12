/*
 * Last step of a gift animation, run 18 seconds after GiftEndCallback fires. It empties the
 * listener's container when there is one, then calls scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

class GiftCleanupRunnable implements Runnable {
    final GiftEndCallback callback;

    GiftCleanupRunnable(GiftEndCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.parent.container != null) {
            this.callback.parent.container.removeAllViews();
        }
        this.callback.parent.manager.scheduleNext();
    }
}
