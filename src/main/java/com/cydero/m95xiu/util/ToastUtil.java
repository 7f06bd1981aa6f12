package com.cydero.m95xiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.cydero.m95xiu.application.LokApp;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Toasts, starting screens and services, screen sizes, network and version checks, and the shared
 * background executor.
 */
public class ToastUtil {

    /** Shared background pool; the other names point at the same pool. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService EXECUTOR = executor;
    public static final ExecutorService workExecutor = executor;
    public static final ExecutorService loadExecutor = executor;

    private static Toast toast;

    private static Context appContext() {
        return LokApp.getInstance().getApplicationContext();
    }

    // ---- toasts ----

    /** Shows text; a toast still on screen is reused, so quick repeats do not queue up. */
    public static void showToast(Context context, String text, int duration) {
        if (context == null || text == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        showToast(context, LanguageUtil.getStringById(context, resId), duration);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToastById(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    public static void showToastWithDuration(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    // ---- screens and services ----

    /** Starts the activity; from a context that is not an Activity it starts in a new task. */
    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle extras) {
        startActivity(context, cls, extras);
    }

    public static void startService(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startService(intent);
    }

    /** Whether any activity can answer the intent; a null intent (package not installed) answers false. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    // ---- sizes ----

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    /** dp counted from a pixel origin (such as half the screen width) to pixels. */
    public static int toPx(float dp, float origin) {
        return (int) (origin + dp * density() + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static float getHalfWidth(Context context) {
        return getScreenWidth(context) / 2.0f;
    }

    // ---- network, storage, version ----

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The current network's type name ("WIFI", "MOBILE" ...), with its subtype; "" when offline. */
    public static String getNetworkInfo() {
        NetworkInfo info = activeNetwork(appContext());
        if (info == null || !info.isConnected()) {
            return "";
        }
        String sub = info.getSubtypeName();
        return sub == null || sub.length() == 0 ? info.getTypeName() : info.getTypeName() + "_" + sub;
    }

    /** Refreshes the cached network info once the session data has been applied. */
    public static void onSessionVerified(Context context) {
        AppConfig.networkInfo = getNetworkInfo();
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
