/*
 * Checks whether the current user is new to the egg game. If the user's id is not in the stored
 * list of egg-play ids, it shows the egg panel when one exists and records the id, so later runs
 * for the same user do nothing.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.AppPrefs;

class UidCheckRunnable implements Runnable {

    final LiveRoomActivity activity;

    UidCheckRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppPrefs.idListContains(AppPrefs.getInstance().getHitEggPlayIds(), AppPrefs.getInstance().getUser().getuId() + "")) {
            //如果缓存Id里面不包含，则表示是一个新的用户
            if (null != activity.luckyEggPanel)
                activity.luckyEggPanel.showHitEgg(true);
            // The id is recorded even when no panel exists, so the panel will not be shown for
            // this user later.
            AppPrefs.getInstance().addHitEggRequestId(AppPrefs.getInstance().getUser().getuId() + "");
        }
    }
}
