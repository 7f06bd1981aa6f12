/*
 * Sets the activity's isDialogShowing flag to false whenever the dialog closes, whether it was
 * cancelled or dismissed.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveGGDismissListener implements DialogInterface.OnDismissListener {
    final LiveGGActivity activity;

    LiveGGDismissListener(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.isDialogShowing = false;
    }
}
