/*
 * Builds a payment order and posts it to the pay server after an SMS payment. buildOrder sets the
 * fields known before paying, fillOrder adds the result fields, and uploadOrderAsync sends the
 * request and saves the order locally if the upload fails. ChargebackCallback reports success only
 * when the HTTP call succeeded and the reply's "result" field is 1.
 */
package com.cj.xinhai.show.pay.upload;

import android.content.Context;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.xinhai.show.pay.callback.OrderUploadResultCallback;
import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.ww.sms.receiver.PricingConfig;

/**
 * 短代支付成功后上传到服务器端
 */
public class PayOrderUploader {

    /**
     * 异步上传收集订单
     * @param callback 结果回调
     */
    public static void uploadOrder(PayOrder order, OrderUploadResultCallback callback) {
        if (order != null) {
            RequestParams params = new RequestParams();
            // The server uses its own field names: orderId is sent as "order", appId as "gid",
            // channel as "cn" and simType as "type".
            params.addParam("uid", order.getUid());
            params.addParam("order", order.getOrderId());
            params.addParam("gid", order.getAppId());
            params.addParam("cn", order.getChannel());
            params.addParam("type", order.getSimType()+"");
            params.addParam("imei", order.getImei());
            params.addParam("imsi", order.getImsi());
            params.addParam("paycode", order.getPayCode());
            params.addParam("time", order.getPayTime());
            params.addParam("consumetype", order.getConsumeType()+"");
            params.addParam("phone", order.getPhone());
            params.addParam("money", order.getMoney()+"");
            Logger.info("短代支付上传订单号：" + order.getOrderId());
            // The request is asynchronous, and the callback later receives the outcome together
            // with this order. A null order sends nothing, and its callback is never called.
            HttpUtil.postJson("/chargeback/orderv2.php", params, new ChargebackCallback(callback, order));
        }
    }

    /**
     * 构建一个待上传数据的
     */
    public static PayOrder buildOrder(Context contxt, PayParams payParams) {
        PayOrder order = new PayOrder();
        // With null payParams the returned order is empty; otherwise the payment-result fields
        // stay unset until fillOrder.
        if (payParams != null) {
            order.setAppId(PricingConfig.getProperty(contxt, "game_id"));// 游戏id
            order.setChannel(PayConfig.getChannel()); // 渠道
            order.setImei(PayConfig.getImei()); // 设备标识ID
            order.setImsi(PayConfig.getUserToken()); //传过来的用户标识
            order.setPhone(SimInfo.getPhoneNumber(contxt));
            order.setMoney(payParams.getPayMoney() + "");
            order.setUid(payParams.getUid() + "");
            order.setConsumeType(payParams.getConsumeType());
        }
        return order;
    }
    
    public static PayOrder fillOrder(PayOrder order, int simType, String orderId, String payCode, String payTime) {
        // Returns the same object it was given, or null for a null order.
        if (order != null) {
            order.setPayCode(payCode);
            order.setPayTime(payTime);
            order.setOrderId(orderId);
            order.setSimType(simType);
        }
        return order;
    }

    public static void uploadOrderAsync(final Context context, PayOrder order) {
        if (order != null) {
            // Pairing the upload with OrderUploadCallback is what stores a failed order for a
            // later retry.
            uploadOrder(order, new OrderUploadCallback(context, order));
        }
    }

}
