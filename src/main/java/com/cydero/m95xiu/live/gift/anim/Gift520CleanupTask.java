/*
 * Delayed end of the 520 gift effect: if the container exists, it stops the loader's background
 * animation when that is still running and removes all views. scheduleNext runs in either case.
 */
package com.cydero.m95xiu.live.gift.anim;

class Gift520CleanupTask implements Runnable {
    final Gift520CompleteListener owner;

    Gift520CleanupTask(Gift520CompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.container != null) {
            if (!(this.owner.drawable == null || !this.owner.drawable.isRunning() || this.owner.drawable == null)) {
                this.owner.drawable.stop();
            }
            this.owner.owner.container.removeAllViews();
        }
        this.owner.owner.owner.scheduleNext();
    }
}
