/*
 * Shows the personal info dialog only when the current time is past the stored personal time.
 * After showing it, the code moves that stored time forward, so the dialog stays hidden until the
 * new time has passed.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.View.PersonalInfoDialog;
import com.cydero.m95xiu.util.AppPrefs;

class LiveGGDailyPromptTask implements Runnable {
    final LiveGGActivity activity;

    LiveGGDailyPromptTask(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 86400000 ms is 24 hours. Example: a dialog shown at time T sets the next allowed time to
        // T + 86400000.
        if (System.currentTimeMillis() > AppPrefs.getInstance().getPersonalTime()) {
            PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog(activity);
            // The activity receives the dialog's listener callbacks.
            personalInfoDialog.setListener(activity);
            personalInfoDialog.show();
            // show again no earlier than one day later
            AppPrefs.getInstance().setPersonalTime(86400000 + System.currentTimeMillis());
        }
    }
}
