/*
 * A dialog cancel listener that passes the activity's current listDialog and the stored index to
 * handleDialogAction, as the list dialog's cancel button does.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.DialogInterface;

class ReturnOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    final LiveFruitGameActivity activity;
    final int position;

    ReturnOnCancelListener(LiveFruitGameActivity liveFruitGameActivity, int index) {
        activity = liveFruitGameActivity;
        position = index;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.handleDialogAction(activity.listDialog, position);
    }
}
