/*
 * Dialog button handler whose click only dismisses the dialog it belongs to, whatever button id is
 * passed.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
