package com.cydero.m95xiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Screen, device and file helpers; toasts and the pool are ToastUtil's.
 */
public class UiUtils {

    public static final ExecutorService executor = ToastUtil.executor;
    public static final ExecutorService threadPool = ToastUtil.executor;

    public static void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        ToastUtil.startActivity(context, cls, extras);
    }

    public static void startService(Context context, Class<?> cls, Bundle extras) {
        ToastUtil.startService(context, cls, extras);
    }

    public static int dpToPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static int toPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static int getScreenWidth(Activity activity) {
        return ToastUtil.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return ToastUtil.getScreenHeight(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        return ToastUtil.isNetworkAvailable(context);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /** The device's Android id; it also fills AppConfig.imei while that is still empty. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = "";
        }
        if (AppConfig.imei == null || AppConfig.imei.length() == 0) {
            AppConfig.imei = id;
        }
        return id;
    }

    /** Opens a downloaded file with the viewer for its type (an apk opens the installer). */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = file.getName().toLowerCase().endsWith(".apk")
                ? "application/vnd.android.package-archive" : "*/*";
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);
    }
}
