package com.cj.xinhai.show.pay.prompt;

import android.content.Context;
import android.util.Log;

import com.cj.xinhai.show.pay.params.PayParams;

/**
 * 支付统计事件。事件写入日志，支付事件带上渠道、金额和支付方式。
 */
public class PayStatistics {

    private static final String TAG = "PayStatistics";

    public static void logEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + ": " + label);
    }

    public static void logPayEvent(Context context, String eventId, PayParams params, String label) {
        StringBuilder sb = new StringBuilder(eventId).append(": ").append(label);
        sb.append(" channel=").append(PayConfig.getChannel());
        if (params != null) {
            sb.append(" money=").append(params.getPayMoney()).append(" type=").append(params.getPayType());
        }
        Log.i(TAG, sb.toString());
    }
}
