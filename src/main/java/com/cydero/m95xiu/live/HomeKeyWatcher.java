/*
 * Manages a HomeKeyReceiver for one activity. register subscribes it to close-system-dialogs
 * broadcasts and unregister removes it, and the receiver reads the listener set here on each
 * broadcast.
 */
package com.cydero.m95xiu.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    private Activity activity;
    private BroadcastReceiver receiver = new HomeKeyReceiver(this);
    /**
     * Package-private so HomeKeyReceiver can read it. While it is null, broadcasts are received
     * but dropped.
     */
    HomeKeyListener listener = null;

    public interface HomeKeyListener {
        public void onHomePressed();
        public void onRecentAppsPressed();
    }

    public HomeKeyWatcher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (receiver == null || activity == null) return;
        activity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        try {
            if (receiver == null || activity == null) return;
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
