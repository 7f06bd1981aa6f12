/*
 * Reconnects the LiveGG web socket when socketState is 2 and the user is not restricted. While
 * those conditions hold and there is no network, it reposts itself every 5000 ms until a network
 * is available.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class LiveGGHeartbeatTask implements Runnable {
    final LiveGGActivity activity;

    LiveGGHeartbeatTask(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.log("ffff", "handler websocokt heart...");
        if (activity.socketState == 2 && !activity.userStateController.isRestricted()) {
            if (ToastUtil.isNetworkAvailable(activity)) {
                // After a reconnect starts, this task does not reschedule itself.
                activity.reconnectWebSocket();
            } else if (activity.uiHandler != null) {
                // no network yet, check again later
                activity.uiHandler.postDelayed(this, 5000);
            }
        }
    }
}
