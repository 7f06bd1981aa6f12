/*
 * Dialog owned by the live input controller. Its OK button runs the base dialog's OK handling and
 * then closes the dialog.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class DismissDialog extends AppNormalDialog {

    final LiveInputController owner;

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        dismiss();
    }

    DismissDialog(LiveInputController owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
