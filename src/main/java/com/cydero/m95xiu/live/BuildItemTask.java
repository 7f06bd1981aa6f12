package com.cydero.m95xiu.live;

import com.cydero.m95xiu.live.roombean.BackpackBean;

/**
 * Builds a broadcast item off the UI thread; buildItem hands the result to the overlay's UI handler.
 */
class BuildItemTask implements Runnable {
    final BroadcastOverlay owner;
    final BackpackBean backpack;

    BuildItemTask(BroadcastOverlay overlay, BackpackBean backpack) {
        this.owner = overlay;
        this.backpack = backpack;
    }

    public void run() {
        owner.buildItem(backpack);
    }
}
