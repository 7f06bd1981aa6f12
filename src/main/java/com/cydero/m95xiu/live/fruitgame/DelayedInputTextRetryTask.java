/*
 * A pending controller task that, when it runs, posts an InputTextRetryRunnable to the activity's
 * handler to fire 400 ms later.
 */
package com.cydero.m95xiu.live.fruitgame;

class DelayedInputTextRetryTask extends FruitGameController.PendingTask {
    final LiveFruitGameActivity activity;

    DelayedInputTextRetryTask(LiveFruitGameActivity liveFruitGameActivity, int duration) {
        super(duration);
        activity = liveFruitGameActivity;
    }

    @Override
    public void run() {
        activity.handler.postDelayed(new InputTextRetryRunnable(this), 400L);
    }
}
