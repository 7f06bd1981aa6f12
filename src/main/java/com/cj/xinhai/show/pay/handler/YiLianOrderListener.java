/*
 * Handles the server reply to a YiLian order. On success it reads code and _data, keeps orderid on
 * the owner and parses _data into an OrderResponse. It posts that response as what 1 when the code
 * is accepted, or -1 otherwise. A transport failure or a missing field also posts -1.
 */
package com.cj.xinhai.show.pay.handler;

import android.os.Message;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.bean.OrderResponse;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class YiLianOrderListener implements HttpManager.HttpCallback {

    final YiLianPayHandler owner;

    YiLianOrderListener(YiLianPayHandler c) {
        owner = c;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {

        JSONObject obj = (JSONObject) response;
        handleOrderResult(success, obj);
    }

    public void handleOrderResult(boolean success, JSONObject root) {
        if (success) {
            try {
                // getString throws JSONException when a key is missing, and _data is parsed before
                // the code is checked, so bad _data ends in -1 even for an accepted code.
                String code = root.getString("code");
                String base64 = root.getString("_data");
                owner.orderId = root.optString("orderid", "");
                OrderResponse data = owner.parseOrderResponse(base64);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                if ("0000".equals(code)) {
                    owner.handler.sendMessage(msg);

                } else if ("".equals(code)) {
                    owner.handler.sendMessage(msg);

                } else if ("".equals(code)) {
                    owner.handler.sendMessage(msg);

                } else {
                    String err = root.optString("desc", "");
                    data.setRespDesc(err);
                    owner.handler.sendEmptyMessage(-1);
                }
                // Sleeps 1000 ms on the thread that delivered this callback; the message has
                // already been posted, so it is not delayed.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                Logger.info("=====请求订单  返回报文======::"
                        + root.toString());

            } catch (JSONException e1) {
                owner.handler.sendEmptyMessage(-1);
                e1.printStackTrace();
            }

        } else {
            owner.handler.sendEmptyMessage(-1);
        }
    }

}
