package com.cydero.m95xiu.process.DDZGame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells its listener when the watched package is installed (or otherwise gets the watched
 * action).
 */
public class PackageReceiver extends BroadcastReceiver {

    public interface InstallListener {
        void onPackageAdded();
    }

    private final String action;
    private final String packageName;
    private final InstallListener listener;

    public PackageReceiver(String action, String packageName, InstallListener listener) {
        this.action = action;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!action.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        String added = data == null ? null : data.getSchemeSpecificPart();
        if (packageName != null && packageName.equals(added) && listener != null) {
            listener.onPackageAdded();
        }
    }
}
