/*
 * Dialog tied to the live input controller. Pressing OK performs the base dialog's OK step, then
 * calls the room activity's showConfirmDialog with 1.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class TabOneDialog extends AppNormalDialog {

    final LiveInputController owner;

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        owner.activity.showConfirmDialog(1);
    }

    TabOneDialog(LiveInputController owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
