/*
 * Wraps a call to BroadcastOverlay.buildItem for one BackpackBean so that call can run later as a
 * Runnable.
 */
package com.cydero.m95xiu.live;

import com.cydero.m95xiu.live.roombean.BackpackBean;

class CallbackRunnable implements Runnable {
    final BackpackBean item;
    final BroadcastOverlay owner;

    CallbackRunnable(BroadcastOverlay owner, BackpackBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.buildItem(item);
    }
}
