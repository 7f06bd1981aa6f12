/*
 * LiveGGRetryTask queues this on the activity's uiHandler. When it runs, it sets the activity's
 * animation state back to LAE_INPUT_TEXT, with the same effect as LiveGGDelayedRunnable.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGGRetryRunnable implements Runnable {
    final LiveGGRetryTask task;

    LiveGGRetryRunnable(LiveGGRetryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
    }
}
