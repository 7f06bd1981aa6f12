/*
 * A pending controller task that, when it runs, posts an InputTextRunnable to the activity's
 * handler to fire 400 ms later.
 */
package com.cydero.m95xiu.live.fruitgame;

class DelayedInputTextTask extends FruitGameController.PendingTask {
    final LiveFruitGameActivity activity;

    DelayedInputTextTask(LiveFruitGameActivity liveFruitGameActivity, int duration) {
        super(duration);
        activity = liveFruitGameActivity;
    }

    @Override
    public void run() {
        activity.handler.postDelayed(new InputTextRunnable(this), 400L);
    }
}
