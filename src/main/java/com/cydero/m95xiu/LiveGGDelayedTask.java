package com.cydero.m95xiu;

import com.cydero.m95xiu.live.LiveMessageManager;

class LiveGGDelayedTask extends LiveMessageManager.PendingTask {
    final LiveGGActivity activity;

    LiveGGDelayedTask(LiveGGActivity activity, int delay) {
        super(delay);
        this.activity = activity;
    }

    @Override
    public void run() {
        // Switch back to the text input state after 400 ms
        activity.uiHandler.postDelayed(new LiveGGDelayedRunnable(this), 400);
    }
}
