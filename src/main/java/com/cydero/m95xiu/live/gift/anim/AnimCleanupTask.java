/*
 * Delayed cleanup step that empties the image listener's container when it exists, then always
 * asks its animManager to schedule the next item.
 */
package com.cydero.m95xiu.live.gift.anim;

class AnimCleanupTask implements Runnable {
    final AnimCompleteListener owner;

    AnimCleanupTask(AnimCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.container != null) {
            this.owner.owner.container.removeAllViews();
        }
        this.owner.owner.animManager.scheduleNext();
    }
}
