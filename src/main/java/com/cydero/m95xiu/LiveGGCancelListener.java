/*
 * Closes LiveGGActivity when the dialog it is attached to is cancelled, for example with the back
 * key.
 */
package com.cydero.m95xiu;

import android.content.DialogInterface;

class LiveGGCancelListener implements DialogInterface.OnCancelListener {
    final LiveGGActivity activity;

    LiveGGCancelListener(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
