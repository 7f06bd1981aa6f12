/*
 * Runs 5000 ms after the love fly animation reports back: it clears the loader's container if
 * present and always calls the manager's scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

class LoveGiftCleanupTask implements Runnable {
    final LoveGiftCompleteListener owner;

    LoveGiftCleanupTask(LoveGiftCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.container != null) {
            this.owner.owner.container.removeAllViews();
        }
        this.owner.owner.owner.scheduleNext();
    }
}
