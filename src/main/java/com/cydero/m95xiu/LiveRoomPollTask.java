/*
 * Polls the chat socket for the current user's status while talkPermission is allowed or
 * restricted. It reposts itself every 30000 ms for as long as handler is non-null, even when the
 * check is skipped.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.AppPrefs;

class LiveRoomPollTask implements Runnable {
    final LiveRoomActivity activity;

    LiveRoomPollTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.talkPermission.isAllowed() || activity.talkPermission.isRestricted()) {
            if (activity.chatSocket != null) {
                activity.chatSocket.checkUserStatus(AppPrefs.getInstance().getUser().getuId());
            }
        }
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 30000);
        }
    }
}
