/*
 * Heartbeat step for the live room: when the activity is in reconnect state 2 and the talk
 * connection is down, it reconnects if the network is available, and otherwise reposts itself on
 * the activity handler to try again.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class HeartbeatRunnable implements Runnable {

    final LiveRoomActivity activity;

    HeartbeatRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.info("ffff", "handler websocokt heart...");
        // Any other reconnect state, or a live connection, ends the cycle without rescheduling.
        if (activity.reconnectState == 2 && !activity.talkPermission.isConnected()) {
            // With the network available, reconnecting is left to reconnectSocket and this
            // runnable is not reposted.
            if (ToastUtil.isNetworkAvailable(activity))
                activity.reconnectSocket();
            else
                // no network yet: try again in 5 seconds
                if (null != activity.handler)
                    activity.handler.postDelayed(this,5000);
        }
    }
}
