/*
 * Dialog button handler that keeps the version info given at construction and passes it to
 * downloadUpdate when clicked, whichever button was pressed.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class MainUpdateClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String url;

    MainUpdateClickListener(MainActivity activity, String versionInfo) {
        this.activity = activity;
        this.url = versionInfo;
    }

    public void onClick(DialogInterface dilog, int whichButton) {
        activity.downloadUpdate(url);
    }
}
