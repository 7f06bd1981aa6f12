/*
 * Two-button live room dialog. Cancel always calls exitToWelcome. OK calls exitToWelcome only in
 * mode 2; in any other mode it opens the confirm dialog with argument 0.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class LiveRoomDialog extends AppNormalDialog {
    final LiveRoomActivity activity;
    final int mode;

    LiveRoomDialog(LiveRoomActivity activity, Context context, int theme, int mode) {
        super(context, theme);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.exitToWelcome();
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        // Example: mode 0 or 1 leads to showConfirmDialog(0), and mode 2 leads to exitToWelcome.
        if (mode != 2) {
            activity.showConfirmDialog(0);
        } else {
            activity.exitToWelcome();
        }
    }
}
