/*
 * Runs on the activity's handler after the task's 400 ms delay and switches the activity to the
 * LAE_INPUT_TEXT animation state.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class InputTextRunnable implements Runnable {
    final DelayedInputTextTask task;

    InputTextRunnable(DelayedInputTextTask delayedInputTextTask) {
        task = delayedInputTextTask;
    }

    @Override
    public void run() {
        task.activity.switchAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
    }
}
