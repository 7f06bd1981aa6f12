/*
 * Two-button dialog for the LiveGG screen. Cancel always finishes the activity. OK finishes it
 * only in mode 2; in any other mode it opens the prompt dialog with argument 0.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.AppNormalDialog;

class LiveGGCloseDialog extends AppNormalDialog {
    final LiveGGActivity activity;
    final int mode;

    LiveGGCloseDialog(LiveGGActivity activity, Context context, int theme, int mode) {
        super(context, theme);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.finish();
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        // Example: mode 0 or 1 leads to showPromptDialog(0), and mode 2 finishes the activity.
        if (mode != 2) {
            activity.showPromptDialog(0);
        } else {
            activity.finish();
        }
    }
}
