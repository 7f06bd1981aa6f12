/*
 * Posted by showOpenedState to fire ten seconds later; it shows the failure result, which then
 * schedules dismissal.
 */
package com.cydero.m95xiu.live.fruitgame;

class RedPackFailTask implements Runnable {
    final FruitGameRedPackView redPackView;

    RedPackFailTask(FruitGameRedPackView redPackView) {
        this.redPackView = redPackView;
    }

    @Override
    public void run() {
        redPackView.showResult(false, "");
    }
}
