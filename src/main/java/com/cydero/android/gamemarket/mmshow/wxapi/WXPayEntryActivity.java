/*
 * Receives WeChat Pay results and turns them into the pay module's callbacks and statistics. A
 * caller must store the order id and PayParams in the static fields before payment starts, because
 * onResp reads them after WeChat hands control back. onCreate and onNewIntent both pass the
 * current intent to the WeChat API, which then calls onResp. There the response code selects
 * success, failure or cancel. Afterwards every activity registered with ActivityCollector, this
 * one included, is finished.
 */
package com.cydero.android.gamemarket.mmshow.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.cj.xinhai.show.pay.activity.BasePayActivity;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BasePayActivity implements IWXAPIEventHandler {
    /**
     * Static so that values set before WeChat opens are still here when the result arrives;
     * nothing here clears them after use.
     */
    private static String orderId;
    private static PayParams payParams;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "微信支付回调Activity";
        super.onCreate(savedInstanceState);

        // Registered so that the finishAll call in onResp also closes this activity.
        ActivityCollector.getInstance().addActivity(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    public static String getOrderId() {
        return orderId;
    }

    public static void setOrderId(String orderId) {
        WXPayEntryActivity.orderId = orderId;
    }

    public static PayParams getPayParams() {
        return payParams;
    }

    public static void setPayParams(PayParams payParams) {
        WXPayEntryActivity.payParams = payParams;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which is then handled the same
        // way as the one in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("weichat onPayFinish, errCode = " + resp.errCode);


        // Only pay responses are handled. Codes other than 0, -1 and -2 fire no callback, but
        // finishAll still runs.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                // Only success saves the last pay info, and it reports CTE_HTTP to the callback if
                // one is registered. Failure and cancel skip the save and report CTE_NULL.
                PayCoreActivity.saveLastPayInfo(this, 3, payParams);
                PayStatistics.logPayEvent(this, "u_pay_wechat", payParams, "微信支付成功");
                if (PayCoreActivity.getOnPayCallback() != null)
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED,
                            PayChannel.ChannelType.CTE_HTTP,
                            3,
                            orderId);
            } else if (resp.errCode == -1) {
                PayStatistics.logPayEvent(this, "u_pay_wechat", payParams, "微信支付失败");
                if (PayCoreActivity.getOnPayCallback() != null)
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED,
                            PayChannel.ChannelType.CTE_NULL,
                            3,
                            orderId);
            } else if (resp.errCode == -2) {
                PayStatistics.logPayEvent(this, "u_pay_wechat", payParams, "微信支付取消");
                if (PayCoreActivity.getOnPayCallback() != null)
                    PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_CANCLE,
                            PayChannel.ChannelType.CTE_NULL,
                            3,
                            orderId);
            }
        }
        // Runs after every response, pay or not.
        ActivityCollector.getInstance().finishAll();
    }
}
