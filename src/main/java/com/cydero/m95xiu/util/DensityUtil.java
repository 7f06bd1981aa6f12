package com.cydero.m95xiu.util;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        return ToastUtil.dpToPx(dp);
    }
}
