/*
 * Posted by showResult 1.5 seconds after a result; it removes every child of the popup's parent
 * frame.
 */
package com.cydero.m95xiu.live.fruitgame;

class RedPackDismissTask implements Runnable {
    final FruitGameRedPackView redPackView;

    RedPackDismissTask(FruitGameRedPackView redPackView) {
        this.redPackView = redPackView;
    }

    @Override
    public void run() {
        redPackView.parentLayout.removeAllViews();
    }
}
