/*
 * Runs four seconds after a seat view is shown. It empties the container when there is one, then
 * always calls scheduleNext so the seat queue keeps moving.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.view.ViewGroup;

class ChairRemoveRunnable implements Runnable {
    final ViewGroup container;
    final ChairAnimManager manager;

    ChairRemoveRunnable(ChairAnimManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void run() {
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.manager.scheduleNext();
    }
}
