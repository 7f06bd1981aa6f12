/*
 * Polls the web socket for the current user's status while the user state is allowed or
 * restricted. It then reposts itself every 30000 ms.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.AppPrefs;

class LiveGGPollTask implements Runnable {
    final LiveGGActivity activity;

    LiveGGPollTask(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.userStateController.isAllowed() || activity.userStateController.isRestricted()) {
            if (activity.webSocketClient != null) {
                activity.webSocketClient.checkUserStatus(AppPrefs.getInstance().getUser().getuId());
            }
        }
        // The task reposts itself even when no check ran, so polling stops only when uiHandler is
        // null.
        if (activity.uiHandler != null) {
            activity.uiHandler.postDelayed(this, 30000);
        }
    }
}
