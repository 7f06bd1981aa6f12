package com.cj.xinhai.show.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.TitleView;

/**
 * 信用卡（stripe）支付界面，参数pay_card_ui为支付参数，结果以请求码11返回：
 * 1 支付成功，0 支付失败，12 取消；附带msg为提示文字。
 * 本应用中没有信用卡支付通道，确认后总是返回支付失败，不会扣款。
 */
public class StripePaymentActivity extends BasePayActivity {

    public static final int RESULT_PAY_SUCCESS = 1;
    public static final int RESULT_PAY_FAIL = 0;
    public static final int RESULT_PAY_CANCEL = 12;

    private PayParams payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "stripe信用卡支付";
        payParams = (PayParams) getIntent().getSerializableExtra("pay_card_ui");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView titleView = new TitleView(this, null);
        titleView.setLeftText(PayUtil.getString(this, R.string.pay_core_title));
        titleView.setCenterText(PayUtil.getString(this, R.string.pay_core_stripe));
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(titleView);

        TextView money = new TextView(this);
        money.setGravity(Gravity.CENTER);
        money.setPadding(0, 40, 0, 40);
        money.setTextSize(18);
        money.setText("$ " + (payParams == null ? 0 : payParams.getPayMoney()));
        root.addView(money);

        Button submit = new Button(this);
        submit.setText(PayUtil.getString(this, R.string.pay_core_pay));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_PAY_FAIL, PayUtil.getString(StripePaymentActivity.this, R.string.stripe_pay_fail));
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_PAY_CANCEL, "");
    }

    private void finishWith(int resultCode, String msg) {
        Intent data = new Intent();
        data.putExtra("msg", msg);
        setResult(resultCode, data);
        finish();
    }
}
