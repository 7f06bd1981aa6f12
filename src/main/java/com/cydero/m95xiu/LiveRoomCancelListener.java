/*
 * Calls exitToWelcome on the live room activity whenever the dialog is cancelled, for example by
 * the back key or a touch outside it.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveRoomCancelListener implements DialogInterface.OnCancelListener {
    final LiveRoomActivity activity;

    LiveRoomCancelListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.exitToWelcome();
    }
}
