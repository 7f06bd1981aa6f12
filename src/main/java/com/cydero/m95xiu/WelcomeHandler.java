/*
 * Drives the welcome screen's start-up through message codes. Code -1 starts background app
 * initialization, and 2 waits for that initialization and then checks the network. Code 3 starts
 * login verification, and 1 opens the main screen with the login type and closes the welcome
 * screen. The shared state lives in WelcomeActivity's static fields: the weak activity and dialog
 * references, the network and login flags, and the handler that posts the follow-up messages.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.login2.LoginSession;
import com.cydero.m95xiu.login2.LoginSession.LoginListener;
import com.cydero.m95xiu.util.ResourceUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.lang.ref.WeakReference;

final class WelcomeHandler extends Handler {
    WelcomeHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is dropped once the welcome activity has been collected, so no code runs
        // against a screen that is gone.
        if (WelcomeActivity.activityRef.get() != null) {
            switch (msg.what) {
                case -1:
                    LokApp.getInstance().getAppManager().initInBackground(LokApp.getInstance().getApplicationContext());
                    return;
                case 1:
                    // arg1 carries the login type. Type 2 also shows a toast before navigation,
                    // and the value is passed to MainActivity as login_type.
                    if (msg.arg1 == 2) {
                        ToastUtil.showToast((Context) WelcomeActivity.activityRef.get(), ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_welcomeactivity__1));
                    }
                    Bundle bd = new Bundle();
                    bd.putInt("login_type", msg.arg1);
                    ToastUtil.startActivity((Context) WelcomeActivity.activityRef.get(), MainActivity.class, bd);
                    ((Activity) WelcomeActivity.activityRef.get()).finish();
                    return;
                case 2:
                    // While initialization is not done, the message is posted again after 100 ms;
                    // only once it reports done is the network checked.
                    if (LokApp.getInstance().getAppManager().isInitDone()) {
                        if (ToastUtil.isNetworkAvailable((Context) WelcomeActivity.activityRef.get())) {
                            WelcomeActivity.isNetworkConnected = true;
                            // Login is requested through message 3 only while isLoginStarted is
                            // false; otherwise nothing more happens here.
                            if (!WelcomeActivity.isLoginStarted) {
                                WelcomeActivity.handler.sendEmptyMessage(3);
                                return;
                            }
                            return;
                        }
                        WelcomeActivity.isNetworkConnected = false;
                        // The dialog is only built when no live dialog is held; otherwise the
                        // existing one is shown again unless it is already visible.
                        if (WelcomeActivity.dialogRef == null || WelcomeActivity.dialogRef.get() == null) {
                            // The dialog cannot be cancelled by back or an outside touch. Its
                            // buttons either open settings or close the welcome screen. Only a
                            // weak reference to the shown dialog is kept.
                            WelcomeActivity.dialogRef = new WeakReference(new AlertDialog.Builder((Context) WelcomeActivity.activityRef.get()).setTitle(R.string.revertify_network).setCancelable(false).setPositiveButton(ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_welcomeactivity_1), new NetworkSettingsClickListener(this)).setNegativeButton(ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_welcomeactivity_2), new WelcomeRetryClickListener(this)).show());
                            return;
                        } else if (!((AlertDialog) WelcomeActivity.dialogRef.get()).isShowing()) {
                            ((AlertDialog) WelcomeActivity.dialogRef.get()).show();
                            return;
                        } else {
                            return;
                        }
                    } else if (WelcomeActivity.handler != null) {
                        // App not ready yet, check again shortly
                        WelcomeActivity.handler.sendEmptyMessageDelayed(2, 100);
                        return;
                    } else {
                        return;
                    }
                case 3:
                    // The welcome activity serves as both the context and the LoginListener. The
                    // cast throws ClassCastException if the activity does not implement that
                    // interface.
                    new LoginSession((Context) WelcomeActivity.activityRef.get(), 1, (LoginListener) WelcomeActivity.activityRef.get()).verify();
                    return;
                // Unknown codes are ignored.
                default:
                    return;
            }
        }
    }
}
