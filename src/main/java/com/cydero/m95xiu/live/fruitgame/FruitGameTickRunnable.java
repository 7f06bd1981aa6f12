/*
 * Self-reposting check on the timer's handler. Every 5000 ms it looks for a new day of month, and
 * when one is found it resets the timer state to 0 and fires onFlyTick.
 */
package com.cydero.m95xiu.live.fruitgame;

class FruitGameTickRunnable implements Runnable {
    final FruitGameTimer timer;

    FruitGameTickRunnable(FruitGameTimer fruitTimer) {
        timer = fruitTimer;
    }

    @Override
    public void run() {
        if (timer.checkDayChanged()) {
            timer.state = 0;
            timer.onFlyTick(timer.flyAllowed ? 0 : 1);
        }

        // stopTimer sets the handler to null, which ends the chain after the current run.
        if (timer.handler != null) {
            timer.handler.postDelayed(this, 5000L);
        }
    }
}
