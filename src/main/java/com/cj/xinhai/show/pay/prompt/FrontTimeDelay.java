package com.cj.xinhai.show.pay.prompt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 两次短信支付之间保持间隔：上一次成功后 GAP_MS 内发起的支付会等到间隔结束再执行。
 */
public class FrontTimeDelay {

    /** 两次短信支付的最小间隔 */
    static final long GAP_MS = 10 * 1000;

    private static long frontTime = 0;

    public interface FreedGapListener {
        void onFreedGapTimeListener();
    }

    /** 记下本次成功支付的时间 */
    public static void updateFrontTime() {
        frontTime = System.currentTimeMillis();
    }

    /** 支付失败时清除间隔，下一次可立即支付 */
    public static void resetFrontTime() {
        frontTime = 0;
    }

    /** 间隔已过时立即（在主线程）通知，否则等剩余的时间后通知 */
    public static void postWithDelay(Context context, final FreedGapListener listener) {
        long delay = frontTime + GAP_MS - System.currentTimeMillis();
        if (delay < 0 || frontTime == 0) {
            delay = 0;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onFreedGapTimeListener();
            }
        }, delay);
    }
}
