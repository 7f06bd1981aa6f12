package com.cydero.m95xiu.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for runtime permissions and tells the waiting callback the result (BaseActivity forwards
 * the system's answer to onRequestPermissionsResult). One request waits at a time; a newer one
 * replaces it.
 */
public class PermissionManager {

    static final int REQUEST_CODE = 1001;
    private static PermissionManager instance;

    private ActionCallback pending;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /** Calls onSuccess at once when all are granted already, else asks the user. */
    public void request(Activity activity, String[] permissions, ActionCallback callback) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        pending = callback;
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    /** Success only when every permission asked for was granted. */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        ActionCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onSuccess();
        } else {
            callback.onFailure(permissions != null && permissions.length > 0 ? permissions[0] : "");
        }
    }
}
