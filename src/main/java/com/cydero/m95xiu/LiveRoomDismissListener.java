/*
 * Clears the live room's menuShowing flag when the dialog is dismissed. A cancel also ends in a
 * dismiss, so the flag is reset on every closing route.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveRoomDismissListener implements DialogInterface.OnDismissListener {
    final LiveRoomActivity activity;

    LiveRoomDismissListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.menuShowing = false;
    }
}
