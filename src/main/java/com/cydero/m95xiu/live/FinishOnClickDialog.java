/*
 * Dialog whose OK and cancel buttons each run the base dialog's handling first and then finish the
 * activity held by the given LiveVideoController, so either choice closes the screen.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

/**
 * Dialog that finishes the activity on cancel/ok.
 */
class FinishOnClickDialog extends AppNormalDialog {
    final LiveVideoController controller;

    FinishOnClickDialog(LiveVideoController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        controller.activity.finish();
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        controller.activity.finish();
    }
}
