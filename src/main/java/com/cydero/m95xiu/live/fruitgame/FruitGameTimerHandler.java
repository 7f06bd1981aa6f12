/*
 * Binds to the constructing thread's looper and only runs posted Runnables.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;

class FruitGameTimerHandler extends Handler {
    final FruitGameTimer timer;

    FruitGameTimerHandler(FruitGameTimer fruitTimer) {
        super();
        timer = fruitTimer;
    }
}
