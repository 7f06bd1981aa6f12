/*
 * Runs a UnionPay payment in two steps. pay shows a loading dialog and asks the server for a
 * transaction number, and UnionPayHttpListener stores the order id and starts the UnionPay plugin
 * on a new thread. The plugin's result arrives through onActivityResult, forwarded by the host,
 * and is mapped to a status reported with channel code 5. Failures of the order request are
 * reported through the handler field instead.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.PayStatistics;

public class UnionPayHandler extends BasePayHandler {
    Handler handler = new UnionPayMessageHandler(this);
    Context context = null;

    PayParams payParams = null;

    public UnionPayHandler(Activity activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    public void pay(PayParams payParams) {
        this.payParams = payParams;

        showLoading("获取订单...");

        requestUnionPayOrder(payParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked, so any result carrying data is read as the
        // plugin's.
        if (data == null) {
            return;
        }
        int payChannel = 5;
        String str = data.getExtras().getString("pay_result");
        // Defaults to failure, so a pay_result other than success, fail or cancel is reported as
        // PSE_FAILED. Matching ignores case, so SUCCESS counts as success.
        PayStatusType.PayStatus payStatus = PayStatusType.PayStatus.PSE_FAILED;
        if (str.equalsIgnoreCase("success")) {
            payStatus = PayStatusType.PayStatus.PSE_SUCCESSED;
            PayCoreActivity.saveLastPayInfo(activity,5,payParams);
            PayStatistics.logPayEvent(context, "u_pay_union", payParams, "s_银联支付成功");
        } else if (str.equalsIgnoreCase("fail")) {
            payStatus = PayStatusType.PayStatus.PSE_FAILED;
            PayStatistics.logPayEvent(context, "u_pay_union", payParams, "s_银联支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            payStatus = PayStatusType.PayStatus.PSE_CANCLE;
            PayStatistics.logPayEvent(context, "u_pay_union", payParams, "s_银联支付失败");
        }

        //通知支付回调
        if (PayCoreActivity.getOnPayCallback() != null) {
            // orderId was filled by UnionPayHttpListener when the order request succeeded.
            PayCoreActivity.getOnPayCallback().onPayCallBack(payStatus, PayChannel.ChannelType.CTE_HTTP, payChannel, orderId);
        }
        ActivityCollector.getInstance().finishAll();
    }

    private void requestUnionPayOrder(PayParams payParams) {
        HttpManager.RequestParams params = buildRequestParams(payParams);
        HttpUtil.getJson("/pay/uppay/user_pay.php", params, new UnionPayHttpListener(this));
    }

    void launchUnionPay(String tn) {
        new Thread(new UnionPayLaunchTask(this, tn)).start();
    }
}
