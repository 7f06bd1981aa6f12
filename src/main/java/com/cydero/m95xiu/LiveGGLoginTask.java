/*
 * Sets the LiveGG activity's animation state to LAE_LOGIN when run.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGGLoginTask implements Runnable {
    final LiveGGActivity activity;

    LiveGGLoginTask(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateAnimState(LiveUtil.LiveAnimState.LAE_LOGIN);
    }
}
