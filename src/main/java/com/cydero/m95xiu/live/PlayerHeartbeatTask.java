package com.cydero.m95xiu.live;

/**
 * Checks every five seconds whether a new day has begun and, if so, resets the timer state.
 */
class PlayerHeartbeatTask implements Runnable {
    final FreeGiftTimer controller;

    PlayerHeartbeatTask(FreeGiftTimer controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The day check runs on every pass. The reset to state 0 and the apple send happen only on
        // the pass that finds a new day.
        if (controller.isNewDay()) {
            controller.state = 0;
            // Passes 1 when canSendApple is false and 0 when it is true.
            controller.sendApple(!controller.canSendApple ? 1 : 0);
        }
        // Rescheduling stops once the controller's handler is nulled, which ends the five-second
        // loop.
        if (controller.handler != null) {
            controller.handler.postDelayed(this, 5000L);
        }
    }
}
