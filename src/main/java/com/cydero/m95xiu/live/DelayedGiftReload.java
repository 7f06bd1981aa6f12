/*
 * Runnable that calls refreshGiftPanel on its panel; onGiftInfoUpdated posts it with a delay to
 * retry loading gifts.
 */
package com.cydero.m95xiu.live;

class DelayedGiftReload implements Runnable {
    DelayedGiftReload(LiveGiftPanel liveGiftPanel) {
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void run() {
        panel.refreshGiftPanel();
    }
}
