/*
 * A pending task for LiveMessageManager. When run, it schedules LiveGGRetryRunnable on the
 * activity's uiHandler 400 ms later; the constructor's delay goes to the base class.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.LiveMessageManager;

class LiveGGRetryTask extends LiveMessageManager.PendingTask {
    final LiveGGActivity activity;

    LiveGGRetryTask(LiveGGActivity activity, int delay) {
        super(delay);
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.postDelayed(new LiveGGRetryRunnable(this), 400);
    }
}
