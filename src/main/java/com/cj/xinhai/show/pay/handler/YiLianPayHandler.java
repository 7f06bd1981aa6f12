/*
 * Pays through the YiLian plugin. pay() builds an OrderRequest, registers a receiver for the
 * plugin's result broadcast, pads the amount, sets the sign and submits the order.
 * YiLianOrderListener parses the reply and posts it to handler, whose what 1 branch calls
 * sendUpPayIntent() to start the plugin activity with the order as XML. When the plugin broadcasts
 * its end action, PayecoBroadcastReceiver turns the XML back into an UpPay and posts it as what 2.
 * onDestroy() unregisters the receiver.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.bean.OrderRequest;
import com.cj.xinhai.show.pay.bean.OrderResponse;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.payeco.android.plugin.http.objects.UpPay;
import com.payeco.android.plugin.http.parse.XmlTool;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class YiLianPayHandler extends BasePayHandler {

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds this object; the listener and the receiver both post here.
     */
    Handler handler = new YiLianMessageHandler(this);
    /**
     * Written by YiLianOrderListener from the order reply and passed to the callback on success.
     */
    String orderId = "";
    Context context;

    /**
     * Each pay() call replaces this with a newly registered receiver; onDestroy() unregisters only
     * the one held here.
     */
    private PayecoBroadcastReceiver receiver;

    public YiLianPayHandler(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public void onDestroy() {
        // Null when pay() never ran, so nothing was registered.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    /****************************************************************
     *
     * <p>
     * 易联支付方法
     *
     ****************************************************************/
    PayParams payParams;

    // 【易联】
    @Override
    public void pay(PayParams params) {
        payParams = params;
        showLoading("");
        OrderRequest request = new OrderRequest();
        // One timestamp in yyyyMMddHHmmss form fills the order time, the order id and the timeout
        // alike.
        String ct = currentTimestamp();
        request.setMerchantOrderTime(ct);
        request.setMerchantOrderId(ct);
        request.setTransTimeout(ct);
        request.setMerchantOrderDesc(params.getOrder_detail()); // orderDesc 产品具体详情
        request.setConsumeType(params.getConsumeType());
        request.setGoods(params.getGoods());
        request.setType(7); // 易联充值类型

        receiver = new PayecoBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.payeco.plugin.payend.broadcast.resultaa");
        // From API 33 an export flag can be passed to registerReceiver, and apps targeting API 34
        // must pass it. RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps, and the plugin
        // activity is started inside this app by its class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }

        // 金额左补零至12位
        StringBuilder amount = new StringBuilder();
        String money = params.getPayMoney() + "";
        // For example, 6 gives "6", length 1, and 11 zeros, so "000000000006"; at 12 or more
        // digits retain is zero or negative and the loop adds nothing.
        int length = money.length();
        int retain = 12 - length;
        for (int i = 0; i < retain; i++) {
            amount.append("0");
        }

        request.setMerchantOrderAmt(amount.toString() + money);
        // Must come after setMerchantOrderAmt, because the amount is part of the string.
        // buildQueryString takes an OrderResponse, so OrderRequest is a subtype of it.
        String data = buildQueryString(request);
        request.setSign(data);
        // Set after the sign, so the user id is not in the signed string.
        request.setUserId(params.getUid()+"");

        submitOrder(request);
    }

    /**
     * Copies the server's order fields into an UpPay request and points its back action at the
     * action the receiver listens for. It then starts the plugin activity with the request as XML
     * under the upPay.Req extra.
     */
    final void sendUpPayIntent(Activity activity, OrderResponse response) {
        UpPay upPay = new UpPay();
        upPay.setApplication("UpPay.Req");
        upPay.setVersion(response.getVersion());
        upPay.setMerchantName(response.getMerchantName());
        upPay.setMerchantId(response.getMerchantId());
        upPay.setMerchantOrderTime(response.getMerchantOrderTime());
        upPay.setMerchantOrderId(response.getMerchantOrderId());
        upPay.setMerchantOrderAmt(response.getMerchantOrderAmt());
        upPay.setMerchantOrderDesc(response.getMerchantOrderDesc());
        upPay.setTransTimeout(response.getTransTimeout());
        // Must match the action in pay() and in PayecoBroadcastReceiver, or the result never
        // reaches handler.
        upPay.setBackAction("com.payeco.plugin.payend.broadcast.resultaa");
        upPay.setConnectType("01");
        upPay.setSign(response.getSign());
        upPay.setMerchantPublicCert(response.getMerchantPublicCert());

        Intent intent = new Intent(activity, PayecoPluginLoadingActivity.class);
        if (upPay != null) {
            String value = XmlTool.objectToXml(upPay);
            intent.putExtra("upPay.Req", value);
            activity.startActivity(intent);
        }
    }

    /**
     * Local time as yyyyMMddHHmmss. Each part except the year is left-padded to two digits;
     * Calendar.MONTH counts from 0, so 2 becomes "3" and then "03".
     */
    private static String currentTimestamp() {
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        String month = String.valueOf(now.get(Calendar.MONTH) + 1);
        if (month.length() < 2) {
            month = "0" + month;
        }
        String day = String.valueOf(now.get(Calendar.DATE));
        if (day.length() < 2) {
            day = "0" + day;
        }
        String hour = String.valueOf(now.get(Calendar.HOUR_OF_DAY));
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        String minute = String.valueOf(now.get(Calendar.MINUTE));
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        String second = String.valueOf(now.get(Calendar.SECOND));
        if (second.length() < 2) {
            second = "0" + second;
        }
        return year + month + day + hour + minute + second;
    }

    /**
     * Joins seven fields as name=value with & in a fixed order and no trailing &. Values are
     * appended raw, so a null field appears as the text null.
     */
    private String buildQueryString(OrderResponse response) {

        StringBuilder sb = new StringBuilder();
        sb.append("merchantName").append("=").append(response.getMerchantName());
        sb.append("&");
        sb.append("merchantId").append("=").append(response.getMerchantId());
        sb.append("&");
        sb.append("merchantOrderId").append("=").append(response.getMerchantOrderId());
        sb.append("&");
        sb.append("merchantOrderTime").append("=").append(response.getMerchantOrderTime());
        sb.append("&");
        sb.append("merchantOrderAmt").append("=").append(response.getMerchantOrderAmt());
        sb.append("&");
        sb.append("merchantOrderDesc").append("=").append(response.getMerchantOrderDesc());
        sb.append("&");
        sb.append("transTimeout").append("=").append(response.getTransTimeout());
        return sb.toString();
    }

    private void submitOrder(OrderRequest request) {
        String url = "/pay/payeco/user_pay.php";
        HttpUtil.getJson(url, buildRequestParams(request), new YiLianOrderListener(this));
    }

    /**
     * The JSONObject constructor throws JSONException for text that is not a JSON object, and
     * YiLianOrderListener turns that into -1. optString gives an empty string for missing keys, so
     * no field is set to null by a missing key.
     */
    public OrderResponse parseOrderResponse(String json) throws JSONException {
        OrderResponse response = new OrderResponse();
        JSONObject object = new JSONObject(json);
        response.setApplication(object.optString("application"));
        response.setMerchantName(object.optString("merchantName"));
        response.setVersion(object.optString("version"));
        response.setMerchantId(object.optString("merchantId"));
        response.setMerchantOrderId(object.optString("merchantOrderId"));
        response.setMerchantOrderTime(object.optString("merchantOrderTime"));
        response.setExtraInfo(object.optString(""));
        response.setMobileNumber(object.optString("mobileNumber"));
        response.setMerchantOrderDesc(object.optString("merchantOrderDesc"));
        response.setTransTimeout(object.optString("transTimeout"));
        response.setBackEndUrl(object.optString("backEndUrl"));
        response.setSign(object.optString("sign"));
        response.setMerchantPublicCert(object.optString("merchantPublicCert"));
        response.setExtraData(object.optString(""));
        response.setMisc(object.optString("misc"));
        response.setRespCode(object.optString("respCode"));
        response.setRespDesc(object.optString("respDesc"));
        response.setMerchantOrderAmt(object.optString("merchantOrderAmt"));
        return response;
    }

    /**
     * Copies every request field into form parameters; numeric fields are turned into text with +
     * "", so goods 5 becomes "5".
     */
    public HttpManager.RequestParams buildRequestParams(OrderRequest order) {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("application", order.getApplication());
        params.addParam("version", order.getVersion());
        params.addParam("merchantName", order.getMerchantName());
        params.addParam("merchantId", order.getMerchantId());
        params.addParam("merchantOrderId", order.getMerchantOrderId());
        params.addParam("merchantOrderTime", order.getMerchantOrderTime());
        params.addParam("", order.getExtraInfo());
        params.addParam("mobileNumber", order.getMobileNumber());
        params.addParam("merchantOrderDesc", order.getMerchantOrderDesc());
        params.addParam("transTimeout", order.getTransTimeout());
        params.addParam("backEndUrl", order.getBackEndUrl());
        params.addParam("sign", order.getSign());
        params.addParam("merchantPublicCert", order.getMerchantPublicCert());
        params.addParam("", order.getExtraData());
        params.addParam("misc", order.getMisc());
        params.addParam("respCode", order.getRespCode());
        params.addParam("respDesc", order.getRespDesc());
        params.addParam("merchantOrderAmt", order.getMerchantOrderAmt());
        params.addParam("", order.getUserId());
        params.addParam("uid", order.getUid());/*订单玩家UID*/
        params.addParam("goods", order.getGoods() + "");/*商品编码*/
        params.addParam("consume_type", order.getConsumeType() + "");/*支付方式*/
        params.addParam("type", order.getType() + "");
        return params;
    }

    /**
     * An inner class, so it posts to the enclosing handler; because it is registered without a
     * scheduler handler, onReceive runs on the main thread.
     */
    public class PayecoBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.payeco.plugin.payend.broadcast.resultaa".equals(action)) {
                Bundle bundle = intent.getExtras();
                String in = bundle.getString("");
                UpPay upPay = (UpPay) XmlTool.xmlToObject(in, UpPay.class, 1);
                Message message = new Message();
                message.what = 2;
                message.obj = upPay;
                handler.sendMessage(message);

            } else {
                // The filter from pay() matches only the end action, so this branch runs only if
                // the receiver is reached some other way.
                handler.sendEmptyMessage(-1);
            }
        }

    }

}
