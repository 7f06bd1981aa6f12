/*
 * Hands a Stripe card payment to StripePaymentActivity and reacts to its result by showing the
 * returned msg extra as a toast and finishing all collected activities.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cj.xinhai.show.pay.activity.StripePaymentActivity;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;

import java.util.HashMap;
import java.util.Map;

public class StripePayHandler extends BasePayHandler {
    private final static String TAG = StripePayHandler.class.getName();
    /**
     * Because this flag is static, it blocks pay calls across all instances while a payment screen
     * is open, until a result for request code 11 clears it.
     */
    private static boolean isPaying = false;
    private PayParams payParams;

    public StripePayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(PayParams payParams) {
        if (!isPaying) {
            isPaying = true;
            this.payParams = payParams;
            Intent intent = new Intent(activity, StripePaymentActivity.class);
            // Pay type 40 is written into the caller's params object itself before it goes into
            // the intent.
            payParams.setPayType(40);
            intent.putExtra("pay_card_ui", payParams);
            activity.startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            // The flag is cleared for any result code, so even an unlisted result allows a new
            // payment.
            isPaying = false;
            Map<String, Object> eventValue;
            String msg;
            switch (resultCode) {
                // Success differs from fail and cancel only in building the map with the amount in
                // USD under pay_result_stripe. All three show a non-empty msg, finish the
                // activities and invoke no pay callback.
                case StripePaymentActivity.RESULT_PAY_SUCCESS:
                    eventValue = new HashMap<String, Object>();
                    eventValue.put("af_revenue", payParams.getPayMoney());
                    eventValue.put("af_currency", "USD");
                    com.appsflyer.f.a().a(activity.getApplicationContext(), "pay_result_stripe", eventValue);

                    msg = data.getExtras().getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                    ActivityCollector.getInstance().finishAll();
                    break;
                case StripePaymentActivity.RESULT_PAY_FAIL:
                case StripePaymentActivity.RESULT_PAY_CANCEL:
                    msg = data.getExtras().getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                    ActivityCollector.getInstance().finishAll();
                    break;
            }
        }
    }
}
