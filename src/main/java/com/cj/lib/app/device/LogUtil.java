package com.cj.lib.app.device;

import android.util.Log;

/**
 * 统计上报使用的日志输出。
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
