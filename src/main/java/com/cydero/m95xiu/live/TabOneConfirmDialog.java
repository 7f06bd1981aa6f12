/*
 * Dialog owned by the live input controller. Its OK button runs the base OK handling, then asks
 * the room activity to show confirm dialog 1.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.view.View;

class TabOneConfirmDialog extends com.cydero.m95xiu.View.AppNormalDialog {

    final LiveInputController owner;

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        owner.activity.showConfirmDialog(1);
    }

    TabOneConfirmDialog(LiveInputController owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
