package com.cj.xinhai.show.pay.web.sms;

import android.content.Context;

import com.cj.lib.app.device.SimInfo;
import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.ordercheck.OrderUploadManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.ww.sms.limit.ChannelLimiter;
import com.cj.xinhai.show.pay.ww.sms.paykind.TelecomPayKind;
import com.cj.xinhai.show.pay.ww.sms.queue.PayTypeQueue;
import com.cj.xinhai.show.pay.ww.sms.queue.PctePayKind;
import com.cj.xinhai.show.pay.ww.sms.type.superpay.SuperPaySms;

/**
 * 短信支付入口：保存服务器下发的三家运营商支付方式，判断当天限额，并把移动卡的短信支付交给SuperPaySms。
 */
public class SmsPayManager {

    private static final PctePayKind mobileTypes = new PctePayKind();
    private static final TelecomPayKind teleTypes = new TelecomPayKind();
    private static final PayTypeQueue unicomTypes = new PayTypeQueue();

    /** 记下应用上下文，并补传以前上传失败、保存在本地的订单 */
    public static void init(Context context) {
        if (PayConfig.getAppContext() == null) {
            PayConfig.setAppContext(context.getApplicationContext());
        }
        OrderUploadManager.getInstance().uploadLocalOrders(context);
    }

    public static PctePayKind getMobileTypes() {
        return mobileTypes;
    }

    public static TelecomPayKind getTeleTypes() {
        return teleTypes;
    }

    public static PayTypeQueue getUnicomTypes() {
        return unicomTypes;
    }

    /**
     * 运营商（1 移动，2 电信，3 联通）当天的短信支付是否已到限额：再付money元超过限额时为true，
     * 此时不提供短信支付。其他运营商没有短信支付，也为true。
     */
    public static boolean canPay(int operatorType, int money) {
        ChannelLimiter.LimitType type;
        switch (operatorType) {
            case 1:
                type = ChannelLimiter.LimitType.LE_CMCC;
                break;
            case 2:
                type = ChannelLimiter.LimitType.LE_TELECOM;
                break;
            case 3:
                type = ChannelLimiter.LimitType.LE_UNICOM;
                break;
            default:
                return true;
        }
        return ChannelLimiter.getInstance().isLimited(type, money);
    }

    /** 短信支付：移动卡走SuperPaySms，其他情况直接回调失败 */
    public static void pay(Context context, PayParams params, PayCallBack callback) {
        if (SimInfo.getOperatorType(context) == 1) {
            SuperPaySms.getInstance().pay(context, params, callback);
        } else if (callback != null) {
            callback.onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_NULL, 0, null);
        }
    }
}
