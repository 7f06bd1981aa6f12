/*
 * Tip dialog whose OK button runs the base handling and then asks the host activity to show prompt
 * dialog 1.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class NoVipTipDialog extends AppNormalDialog {
    final LiveInputPanel host;

    NoVipTipDialog(LiveInputPanel host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.host.activity.showPromptDialog(1);
    }
}
