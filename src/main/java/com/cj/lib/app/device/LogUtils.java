package com.cj.lib.app.device;

import android.util.Log;

/**
 * 调试日志，供网络层打印请求地址和参数。
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
