/*
 * Tip dialog whose OK button runs the base dialog handling and then asks the input panel's
 * activity to show list dialog 1.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class FruitGameNoVipTipDialog extends AppNormalDialog {
    final FruitGameInputPanel inputPanel;

    FruitGameNoVipTipDialog(FruitGameInputPanel inputPanel, Context context) {
        super(context);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        inputPanel.activity.showListDialog(1);
    }

}
