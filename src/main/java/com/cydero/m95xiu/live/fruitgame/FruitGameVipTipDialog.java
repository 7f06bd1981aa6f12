/*
 * Holds the input panel only so that its activity can be reached when OK is pressed, after the
 * base dialog handling has run.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

/**
 * Dialog whose OK does the same as FruitGameNoVipTipDialog and calls showListDialog(1).
 */
class FruitGameVipTipDialog extends AppNormalDialog {
    final FruitGameInputPanel inputPanel;

    FruitGameVipTipDialog(FruitGameInputPanel inputPanel, Context context) {
        super(context);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        inputPanel.activity.showListDialog(1);
    }

}
