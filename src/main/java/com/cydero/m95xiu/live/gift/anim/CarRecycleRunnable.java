/*
 * Runs two seconds after a car animation ends. It empties the container, recycles the decoded
 * bitmap when there is one, then has the manager schedule the next item.
 */
package com.cydero.m95xiu.live.gift.anim;

class CarRecycleRunnable implements Runnable {
    final CarAnimCallback parent;

    CarRecycleRunnable(CarAnimCallback carAnimCallback) {
        this.parent = carAnimCallback;
    }

    @Override
    public void run() {
        if (this.parent.parent.container != null) {
            this.parent.parent.container.removeAllViews();
        }
        if (this.parent.bitmap != null) {
            this.parent.bitmap.recycle();
        }
        this.parent.parent.manager.scheduleNext();
    }
}
