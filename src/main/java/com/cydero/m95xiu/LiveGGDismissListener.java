package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveGGDismissListener implements DialogInterface.OnCancelListener {
    final LiveGGActivity activity;
    final int position;

    LiveGGDismissListener(LiveGGActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Cancelling runs the same dialog action as confirming, using promptDialog rather than the
     * cancelled dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.handleDialogAction(activity.promptDialog, position);
    }
}
