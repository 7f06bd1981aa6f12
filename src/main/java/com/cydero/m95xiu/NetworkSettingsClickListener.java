/*
 * Positive button of the welcome screen's no-network dialog. It closes the dialog, repeats the
 * network prompt as a toast and opens the system settings screen.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.ToastUtil;

class NetworkSettingsClickListener implements DialogInterface.OnClickListener {
    final WelcomeHandler handler;

    NetworkSettingsClickListener(WelcomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The welcome activity is read from its shared weak reference. The intent that follows
        // uses the android.settings.SETTINGS action, which opens the main system settings.
        ToastUtil.showToast((Context) WelcomeActivity.activityRef.get(), R.string.revertify_network);
        ((Activity) WelcomeActivity.activityRef.get()).startActivity(new Intent("android.settings.SETTINGS"));
    }
}
