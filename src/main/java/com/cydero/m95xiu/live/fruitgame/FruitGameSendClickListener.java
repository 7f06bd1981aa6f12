package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.NormalDialog2;

/**
 * Dialog whose OK does the same as the confirm dialog and calls onGameDialogConfirm(1).
 */
class FruitGameSendClickListener extends NormalDialog2 {
    final FruitGameInputPanel inputPanel;

    FruitGameSendClickListener(FruitGameInputPanel inputPanel, Context context) {
        super(context);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        inputPanel.activity.showListDialog(1);
    }

}
