/*
 * Runs a PayPal payment. The constructor starts the PayPal service with the handler's
 * configuration, and pay opens the PayPal payment screen for the amount in USD. The host forwards
 * the screen's result to onActivityResult, which sends the confirmation data to the server for
 * verification. PayPalVerifyListener then calls onPaySuccess or onPayFailed, and a user cancel
 * goes to onPayCancelled. Each outcome logs a statistics event, notifies the PayCoreActivity
 * callback if one is set and finishes all collected activities, and onDestroy stops the service.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.lib.app.device.DeviceInfo;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PaypalPayHandler extends BasePayHandler {
    /**
     * Set by pay and read on every result path, so a result must only arrive after pay has run on
     * this instance.
     */
    private PayParams payParams;

    private int payAttempts = 0;

    /**
     * The same object is passed to the service at construction and to each payment screen intent.
     */
    private PayPalConfiguration payPalConfig = new PayPalConfiguration()
            .a(false)
            .a("live")
            .b("YOUR_PAYPAL_CLIENT_ID");

    public PaypalPayHandler(Activity activity) {
        super(activity);

        //启动paypal服务
        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        activity.startService(intent);
    }

    @Override
    public void pay(PayParams payParams) {
        this.payParams = payParams;

        PayPalPayment payment = createPayPalPayment("sale");

        Intent intent = new Intent(activity, PaymentActivity.class);

        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);

        intent.putExtra("com.paypal.android.sdk.payment", payment);

        // Request code 1 must match the check at the top of onActivityResult, or the result is
        // ignored there.
        activity.startActivityForResult(intent, 1);
    }

    private PayPalPayment createPayPalPayment(String paymentIntent) {
        // The amount is wrapped in a BigDecimal, so a money value of 5 becomes a 5 USD charge. The
        // item text is the app name followed by the pay title string.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(payParams.getPayMoney()), "USD", DeviceInfo.getAppName(PayConfig.getAppContext()) + PayUtil.getString(activity, R.string.pay_core_title), paymentIntent);

        return payment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. A RESULT_OK without a confirmation extra ends here with
        // no callback.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        showLoading(PayUtil.getString(activity, R.string.pay_paypal_content_checking));

                        Log.i("rgy_paypal", confirm.c().toString(4));
                        Log.i("rgy_paypal", confirm.b().b().toString(4));
                        // 带参数payment_id去自己服务器验证
                        Log.i("rgy_paypal", confirm.a().o().toString(4));
                        // The verification form carries user and session, the amount, a fixed
                        // consume type of 1 and the device id from the params. The description and
                        // payment_id values come from the confirmation.
                        HttpManager.RequestParams params = new HttpManager.RequestParams();
                        params.addIntParam("userid", payParams.getUid());
                        params.addParam("session_id", payParams.getSession_id());
                        params.addIntParam("total_fee", payParams.getPayMoney());
                        params.addIntParam("consume_type", 1);
                        params.addParam("imei", payParams.getImei());
                        params.addParam("description", confirm.a().o().optString("short_description", ""));
                        params.addParam("payment_id", confirm.b().a());

                        Log.i("rgy_paypal", "paypal verify params --->");

                        HttpUtil.getJson("/app/pay/paypal/paypal_verify.php", params, new PayPalVerifyListener(this));
                    } catch (JSONException e) {
                        hideLoading();
                        Log.e("rgy_paypal", "an extremely unlikely failure occurred: ", e);
                        onPayFailed();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("rgy_paypal", "The user canceled.");
                onPayCancelled();
            } else if (resultCode == 2) {
                Log.i("rgy_paypal", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                onPayFailed();
            }
        }
    }

    /**
     * Package-private so PayPalVerifyListener can call it. It reports PSE_FAILED with channel code
     * 41 only if a callback is registered, and finishing the activities happens either way.
     */
    final void onPayFailed() {
        PayStatistics.logPayEvent(activity, "u_pay_beibao", payParams, "s_支付失败");

        if (PayCoreActivity.getOnPayCallback() != null) {
            PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_NULL, 41, null            );
        }

        ActivityCollector.getInstance().finishAll();
    }

    private void onPayCancelled() {
        PayStatistics.logPayEvent(activity, "u_pay_beibao", payParams, "s_支付取消");

        if (PayCoreActivity.getOnPayCallback() != null) {
            PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_CANCLE, PayChannel.ChannelType.CTE_NULL, 41, null            );
        }

        ActivityCollector.getInstance().finishAll();
    }

    /**
     * Builds a map with the amount as af_revenue and USD as currency and passes it on under the
     * name pay_result_paypal. It then saves the params as the last payment under code 41 and
     * notifies the callback with an empty order id.
     */
    final void onPaySuccess() {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", payParams.getPayMoney());
        eventValue.put("af_currency", "USD");
        com.appsflyer.f.a().a(activity.getApplicationContext(), "pay_result_paypal", eventValue);

        PayCoreActivity.saveLastPayInfo(activity, 41, payParams);

        PayStatistics.logPayEvent(activity, "u_pay_beibao", payParams, "s_支付成功");

        if (PayCoreActivity.getOnPayCallback() != null) {
            PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, PayChannel.ChannelType.CTE_NULL, 41, "");
        }

        ActivityCollector.getInstance().finishAll();
    }

    @Override
    public void onDestroy() {
        // The stop call is wrapped in a try block so an exception from it cannot interrupt the
        // host's teardown.
        try {
            activity.stopService(new Intent(activity, PayPalService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
