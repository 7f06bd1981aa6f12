/*
 * Runs on the activity's handler after the retry task's 400 ms delay and switches the activity to
 * the LAE_INPUT_TEXT animation state.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class InputTextRetryRunnable implements Runnable {
    final DelayedInputTextRetryTask task;

    InputTextRetryRunnable(DelayedInputTextRetryTask delayedInputTextRetryTask) {
        task = delayedInputTextRetryTask;
    }

    @Override
    public void run() {
        task.activity.switchAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
    }
}
