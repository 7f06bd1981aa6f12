package com.cydero.m95xiu;

import android.content.DialogInterface;

/**
 * Clears isDialogShowing when the chat menu dialog is dismissed, so the next tap can open one.
 */
class LiveGGMenuDismissListener implements DialogInterface.OnDismissListener {
    final LiveGGActivity activity;

    LiveGGMenuDismissListener(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.isDialogShowing = false;
    }
}
