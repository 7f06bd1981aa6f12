package com.cydero.m95xiu.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dongby.android.mmshow.inter.R;

/**
 * Gets the permissions that reading images and taking photos need, then hands over to the
 * callback; and asks the user to confirm an action.
 */
public class MediaLoader {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void requestStoragePermission(Activity activity, ActionCallback callback) {
        PermissionManager.getInstance().request(activity, STORAGE, callback);
    }

    /** The callback reads the gallery once storage may be read. */
    public static void scanImages(Activity activity, ActionCallback callback) {
        requestStoragePermission(activity, callback);
    }

    /** The callback starts the camera once camera and storage are allowed. */
    public static void takePhoto(Activity activity, ActionCallback callback) {
        PermissionManager.getInstance().request(activity, CAMERA, callback);
    }

    /** Asks whether to clear the cache; onCallback() runs on confirm. */
    public static void showConfirmDialog(Activity activity, final ActionCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(LanguageUtil.getStringById(activity, R.string.media_loader_clear_cache_confirm))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
