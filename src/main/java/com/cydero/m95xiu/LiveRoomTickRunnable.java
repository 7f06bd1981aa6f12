/*
 * Periodic task for the live room that asks the chat socket for the knight list, and does nothing
 * while no chat socket is set.
 */
package com.cydero.m95xiu;

class LiveRoomTickRunnable implements Runnable {

    final LiveRoomActivity activity;

    LiveRoomTickRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
                if (null != activity.chatSocket && null != activity.chatSocket) {
                    activity.chatSocket.requestKnightList();
                }
    }

}
