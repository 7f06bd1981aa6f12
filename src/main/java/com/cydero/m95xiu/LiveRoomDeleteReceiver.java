/*
 * Finishes the live room activity when it receives the action_notification_delete broadcast and
 * ignores any other action.
 */
package com.cydero.m95xiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LiveRoomDeleteReceiver extends BroadcastReceiver {
    final LiveRoomActivity activity;

    LiveRoomDeleteReceiver(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Requires every delivered intent to have a non-null action, because equals is called on
        // it.
        if (intent.getAction().equals("action_notification_delete")) {
            activity.finish();
        }
    }
}
