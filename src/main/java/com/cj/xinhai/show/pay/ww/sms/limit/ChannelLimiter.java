package com.cj.xinhai.show.pay.ww.sms.limit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 记录每个运营商当天已用短信支付的金额，超过每日限额后不再提供短信支付。
 */
public class ChannelLimiter {

    public enum LimitType {
        LE_CMCC,
        LE_TELECOM,
        LE_UNICOM
    }

    /** 每个运营商每天短信支付的限额（元） */
    public static final int DAILY_LIMIT = 30;

    private static ChannelLimiter instance;

    private final Map<LimitType, Integer> spent = new HashMap<LimitType, Integer>();
    private String day = "";

    public static synchronized ChannelLimiter getInstance() {
        if (instance == null) {
            instance = new ChannelLimiter();
        }
        return instance;
    }

    private void rollDay() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(day)) {
            day = today;
            spent.clear();
        }
    }

    /** 记下一笔成功的短信支付 */
    public synchronized void record(LimitType type, int money) {
        rollDay();
        Integer total = spent.get(type);
        spent.put(type, (total == null ? 0 : total) + money);
    }

    /** 再支付money元是否会超过当天的限额 */
    public synchronized boolean isLimited(LimitType type, int money) {
        rollDay();
        Integer total = spent.get(type);
        return (total == null ? 0 : total) + money > DAILY_LIMIT;
    }
}
