/*
 * When the prompt dialog is cancelled, this passes the activity's promptDialog and the saved
 * position to handleDialogAction. VipPurchaseCallback takes the same step after a purchase.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveGGPromptCancelListener implements DialogInterface.OnCancelListener {
    final LiveGGActivity activity;
    final int position;

    LiveGGPromptCancelListener(LiveGGActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.handleDialogAction(activity.promptDialog, position);
    }
}
