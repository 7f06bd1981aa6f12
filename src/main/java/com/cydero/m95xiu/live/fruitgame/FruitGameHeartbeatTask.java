/*
 * Recovers the client connection when run, but acts only if clientState is 2 and the switch state
 * is not restricted. With network available it calls reconnectClient once and does not repost
 * itself. Without network it reposts itself after 5000 ms and keeps polling until the network
 * returns.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * WebSocket 心跳。
 */
class FruitGameHeartbeatTask implements Runnable {
    final LiveFruitGameActivity activity;

    FruitGameHeartbeatTask(LiveFruitGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.d("ffff", "handler websocokt heart...");
        if (activity.clientState == 2) {
            if (!activity.switchState.isRestricted()) {
                if (ToastUtil.isNetworkAvailable(activity)) {
                    activity.reconnectClient();
                } else {
                    if (activity.handler != null) activity.handler.postDelayed(this, 5000);
                }
            }
        }
    }
}
