/*
 * Negative button of the no-network dialog. It dismisses the dialog and finishes the welcome
 * activity read from WelcomeActivity's weak reference.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.content.DialogInterface;

class WelcomeRetryClickListener implements DialogInterface.OnClickListener {
    final WelcomeHandler handler;

    WelcomeRetryClickListener(WelcomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) WelcomeActivity.activityRef.get()).finish();
    }
}
