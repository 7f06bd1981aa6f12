package com.cydero.m95xiu.util;

import android.content.Context;

/**
 * dp conversion and toasts for the family screens.
 */
public class ApplicationUtil {

    public static int dipToPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }

    public static void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }
}
