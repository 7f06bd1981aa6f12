/*
 * LiveGGDelayedTask queues this on the activity's uiHandler. When it runs, it sets the activity's
 * animation state back to LAE_INPUT_TEXT.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGGDelayedRunnable implements Runnable {
    final LiveGGDelayedTask task;

    LiveGGDelayedRunnable(LiveGGDelayedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
    }
}
