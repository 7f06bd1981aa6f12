/*
 * Runs five seconds after show; if a grab was sent, the popup moves to its opened state, and
 * otherwise the popup is removed.
 */
package com.cydero.m95xiu.live.fruitgame;

class RedPackTimeoutTask implements Runnable {
    final FruitGameRedPackView redPackView;

    RedPackTimeoutTask(FruitGameRedPackView redPackView) {
        this.redPackView = redPackView;
    }

    @Override
    public void run() {
        if (redPackView.clicked)
            redPackView.showOpenedState();
        else
            redPackView.parentLayout.removeAllViews();
    }
}
