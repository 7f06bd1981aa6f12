/*
 * Shows the personal info dialog at most once per stored interval. When the current time is past
 * the saved time, it opens the dialog with the activity as its listener and stores a new time one
 * day ahead.
 */
package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.View.PersonalInfoDialog;
import com.cydero.m95xiu.util.AppPrefs;

/**
 * 每日弹出个人信息窗口。
 */
class FruitGameDailyPopupTask implements Runnable {
    final LiveFruitGameActivity activity;
    FruitGameDailyPopupTask(LiveFruitGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (System.currentTimeMillis() > AppPrefs.getInstance().getPersonalTime()) {
            PersonalInfoDialog dialog = new PersonalInfoDialog(this.activity);
            dialog.setListener(this.activity);
            dialog.show();
            // 3600 * 24 * 1000 = 86,400,000 ms, so the next popup waits a full day from this
            // showing.
            AppPrefs.getInstance().setPersonalTime(System.currentTimeMillis() + 3600 * 24 * 1000);
        }
    }
}
