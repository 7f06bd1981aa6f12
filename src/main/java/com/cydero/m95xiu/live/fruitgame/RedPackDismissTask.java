package com.cydero.m95xiu.live.fruitgame;

/**
 * Removes the popup after a result has been shown.
 */
class RedPackDismissTask implements Runnable {
    final RedPackView redPackView;

    RedPackDismissTask(RedPackView redPackView) {
        this.redPackView = redPackView;
    }

    @Override
    public void run() {
        redPackView.parentLayout.removeAllViews();
    }
}
