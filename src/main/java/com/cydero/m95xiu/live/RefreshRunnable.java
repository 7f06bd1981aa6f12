/*
 * Runnable that calls GiftPanel.loadGifts; posted with a one-second delay after a failed gift info
 * update.
 */
package com.cydero.m95xiu.live;

class RefreshRunnable implements Runnable {
    final GiftPanel panel;

    RefreshRunnable(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.loadGifts();
    }
}
