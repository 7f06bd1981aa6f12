/*
 * Clears the activity's dialogShowing flag whenever the dialog it is attached to is dismissed, so
 * later checks of that flag see no dialog open.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.DialogInterface;

/**
 * 弹窗关闭时，重置弹窗显示标志。
 */
class FruitGameDismissResetListener implements DialogInterface.OnDismissListener {
    final LiveFruitGameActivity activity;
    FruitGameDismissResetListener(LiveFruitGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogShowing = false;
    }
}
