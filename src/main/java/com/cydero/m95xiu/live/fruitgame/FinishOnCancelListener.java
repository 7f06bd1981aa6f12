/*
 * A dialog cancel listener that finishes the fruit game activity, so cancelling the dialog also
 * closes the screen.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.DialogInterface;

class FinishOnCancelListener implements android.content.DialogInterface.OnCancelListener {
    final LiveFruitGameActivity activity;

    FinishOnCancelListener(LiveFruitGameActivity liveFruitGameActivity) {
        activity = liveFruitGameActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
