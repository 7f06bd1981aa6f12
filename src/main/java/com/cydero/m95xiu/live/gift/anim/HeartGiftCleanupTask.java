/*
 * Runs 5000 ms after the heart fly animation reports back: it clears the loader's container if
 * present and always calls the manager's scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

class HeartGiftCleanupTask implements Runnable {
    final HeartGiftCompleteListener owner;

    HeartGiftCleanupTask(HeartGiftCompleteListener owner) {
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
