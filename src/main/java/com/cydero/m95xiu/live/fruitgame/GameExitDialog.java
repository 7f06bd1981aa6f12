/*
 * An exit dialog for the fruit game activity. Cancel always finishes the activity. OK finishes it
 * only when mode is 2; any other mode instead reopens the list dialog through showListDialog(0).
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class GameExitDialog extends AppNormalDialog {
    final LiveFruitGameActivity activity;
    final int mode;

    GameExitDialog(LiveFruitGameActivity liveFruitGameActivity, Context context, int themeResId, int mode) {
        super(context, themeResId);
        activity = liveFruitGameActivity;
        this.mode = mode;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.finish();
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        if (mode != 2)
            activity.showListDialog(0);
        else
            activity.finish();
    }
}
