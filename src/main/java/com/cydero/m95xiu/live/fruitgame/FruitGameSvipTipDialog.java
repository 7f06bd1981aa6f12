/*
 * Tip dialog whose OK button runs the base dialog handling and then calls dismiss() itself, doing
 * nothing with the input panel.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class FruitGameSvipTipDialog extends AppNormalDialog {
    final FruitGameInputPanel inputPanel;

    FruitGameSvipTipDialog(FruitGameInputPanel inputPanel, Context context) {
        super(context);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);

        dismiss();
    }

}
