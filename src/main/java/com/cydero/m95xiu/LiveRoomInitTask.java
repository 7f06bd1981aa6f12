/*
 * Initialization step for the live room: it creates the lucky egg manager on the first run and
 * reuses it afterwards, asks it to check the hit, and requests anchor PK data when a chat socket
 * exists.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.live.HitEggManager;

class LiveRoomInitTask implements Runnable {

    final LiveRoomActivity activity;

    LiveRoomInitTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null == activity.luckyEggPanel) {
            activity.luckyEggPanel = new HitEggManager(activity);        //天天砸蛋
        }
        activity.luckyEggPanel.checkHit();
        if (null != activity.chatSocket) {
            activity.chatSocket.requestAnchorPk();
        }
    }
}
