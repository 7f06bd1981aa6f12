package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / px conversion and toasts by string id.
 */
public class AppUtil {

    public static int dpToPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    /** Pixels to dp, rounded to the nearest dp. */
    public static int pxToDp(float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static void showToast(Context context, int resId) {
        ToastUtil.showToast(context, resId);
    }
}
