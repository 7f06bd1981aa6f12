/*
 * Tip dialog whose OK button runs the base dialog's OK handling and then dismisses the dialog
 * itself.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class DismissableTipDialog extends AppNormalDialog {
    final LiveInputPanel host;

    DismissableTipDialog(LiveInputPanel host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.dismiss();
    }
}
