package com.cydero.m95xiu.live;

class HideViewTask implements Runnable {
    final BroadcastOverlay owner;

    HideViewTask(BroadcastOverlay overlay) {
        this.owner = overlay;
    }

    public void run() {
        this.owner.broadcastLayout.setVisibility(8);
    }
}
