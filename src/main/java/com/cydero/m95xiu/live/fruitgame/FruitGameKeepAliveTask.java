/*
 * Runs a periodic user status check. When the switch state is allowed or restricted and a client
 * exists, it checks the current user's id, then reposts itself every 30000 ms.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.util.AppPrefs;

/**
 * 直播心跳接口。
 */
class FruitGameKeepAliveTask implements Runnable {
    final LiveFruitGameActivity activity;
    FruitGameKeepAliveTask(LiveFruitGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.switchState.isAllowed()|| activity.switchState.isRestricted()) {
            if(null != activity.client){
                activity.client.checkUserStatus(AppPrefs.getInstance().getUser().getuId());
            }
        }

        // Reposting does not depend on the switch state, so the loop only stops once the handler
        // is null.
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 30000);
        }
    }
}
