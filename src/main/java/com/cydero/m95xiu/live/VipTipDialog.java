package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

/**
 * Same OK behaviour as NoVipTipDialog: it runs the base handling, then opens prompt dialog 1.
 */
class VipTipDialog extends AppNormalDialog {
    final LiveInputPanel host;

    VipTipDialog(LiveInputPanel host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.host.activity.showPromptDialog(1);
    }
}
