/*
 * Runs on the fragment's uiHandler every three minutes and sends a heartbeat only when
 * lastHeartbeatTime, which inserted chat messages also reset, is at least three minutes old.
 */
package com.cydero.m95xiu.live.fragment;

class HeartbeatTask implements Runnable {
    final PublicChatFragment fragment;

    HeartbeatTask(PublicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long nowTime = System.currentTimeMillis();
        // Example: a message inserted at minute 1 makes the minute-3 run skip, and the minute-6
        // run sends.
        if ((nowTime - fragment.lastHeartbeatTime) >= 3 * 60 * 1000) {
            fragment.lastHeartbeatTime = nowTime;
            fragment.sendHeartbeat();
        }
        if(fragment.uiHandler != null){
            fragment.uiHandler.postDelayed(this, 3 * 60 * 1000);
        }
    }
}
