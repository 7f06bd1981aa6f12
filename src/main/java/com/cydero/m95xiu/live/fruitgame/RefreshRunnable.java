/*
 * Posted by onGiftInfoUpdated one second after a failed load to retry refreshGiftTypes; destroy
 * clears any still pending.
 */
package com.cydero.m95xiu.live.fruitgame;

/**
 * 刷新
 */
class RefreshRunnable implements Runnable {
    final GiftPanel panel;

    RefreshRunnable(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refreshGiftTypes();
    }

}
