package com.cydero.m95xiu;

import android.content.DialogInterface;

/**
 * Cancelling runs handleDialogButton with the gift dialog and the saved index.
 */
class LiveRoomCancelRefreshListener implements DialogInterface.OnCancelListener {
    final LiveRoomActivity activity;
    final int index;

    LiveRoomCancelRefreshListener(LiveRoomActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.handleDialogButton(activity.giftDialog, index);
    }
}
