package com.cj.xinhai.show.pay.prompt;

import android.util.Log;

/**
 * 支付组件的日志。
 */
public class Logger {

    private static final String TAG = "pay";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
