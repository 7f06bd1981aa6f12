/*
 * Receives the system's close-system-dialogs broadcast and reads its reason extra. It tells the
 * watcher's listener whether the home key or the recent-apps key caused the broadcast.
 */
package com.cydero.m95xiu.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class HomeKeyReceiver extends BroadcastReceiver {
    final HomeKeyWatcher owner;
    private String reasonKey = "reason";
    private String homeKeyValue = "homekey";
    private String recentAppsValue = "recentapps";

    HomeKeyReceiver(HomeKeyWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String value = intent.getStringExtra(reasonKey);
            // TextUtils.equals accepts a null reason. A broadcast without the extra therefore
            // matches neither branch and is ignored, as is any other reason value.
            if (TextUtils.equals(value, homeKeyValue)) {
                if (owner.listener != null) {
                    owner.listener.onHomePressed();
                }
            } else if(TextUtils.equals(value, recentAppsValue)) {
                if (owner.listener != null) {
                    owner.listener.onRecentAppsPressed();
                }
            }
        }
    }
}
