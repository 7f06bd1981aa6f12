/*
 * Shows the order screen for a phone-bill payment, filling its labels from an OrderInfo read from
 * the "paybean" extra. Confirm opens UnicomPayConfirmDialog when an order is present; otherwise it
 * only notifies the static PayCallback. The back icon notifies the callback and closes the screen.
 * UnicomPayStarter stores the callback before launch, the confirm dialog reads it, and finish
 * clears it.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.activity.BasePayActivity;
import com.cj.xinhai.show.pay.model.OrderInfo;

/**
 * 联通沃支付支付主界面
 *
 */
public class UnicomPayActivity extends BasePayActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView, appNameView, providerView,
            productNameView, priceView, phoneView,
            ensureView, priceTipsView;
    private OrderInfo payBean;
    /**
     * Static, so every instance shares it and it outlives the activity until finish clears it; a
     * second setPayCallback call replaces the first.
     */
    public static PayCallback payCallback;

    public interface PayCallback {
        /**
         * 设置支付回调接口
         *
         * @param progressCallback
         */
        void setProgressCallback(UnicomProgressActivity.ProgressCallback progressCallback);

        /**
         * 无订单时点击确认或点击返回时调用
         */
        void onConfirm();
    }

    public static void setPayCallback(PayCallback payCallback2) {
        payCallback = payCallback2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        pageName = "联通支付界面";
        setContentView(R.layout.unicompay_layou);
        backButton = (ImageView) findViewById(R.id.iv_go_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        appNameView = (TextView) findViewById(R.id.tv_app_name);
        providerView = (TextView) findViewById(R.id.tv_app_provider);
        productNameView = (TextView) findViewById(R.id.tv_product_name);
        priceView = (TextView) findViewById(R.id.tv_price);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        ensureView = (TextView) findViewById(R.id.tv_ensure);
        priceTipsView = (TextView) findViewById(R.id.tv_price_tips);
        backButton.setOnClickListener(this);
        ensureView.setOnClickListener(this);

        // Without this extra, payBean stays null, the labels keep their layout text, and confirm
        // goes straight to payCallback.onConfirm.
        if (getIntent().getSerializableExtra("paybean") != null) {
            payBean = (OrderInfo) getIntent().getSerializableExtra("paybean");
        }

        if (payBean != null) {
            // The labels show OrderInfo fields as UnicomPayStarter filled them: the order id holds
            // the app name, the session id fills the provider label, and the pay type names the
            // product.
            appNameView.setText(payBean.getOrderId());
            providerView.setText(payBean.getSessionId());
            productNameView.setText(payBean.getPayType());
            priceView.setText(payBean.getAmount() + "");
            // The phone label changes only when extra is non-empty, and UnicomPayStarter always
            // sets a non-empty value.
            if (!payBean.getExtra().equals("")) {
                phoneView.setText(payBean.getExtra());
            }
            priceTipsView.setText("亲爱的用户欢迎使用手机话费支付功能,点击【确认】后将从您的话费中扣除" + payBean.getAmount() + "元(不包含短信费用)");

        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored, so the screen is left only through the back icon or the confirm
        // flow.
        return;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure) {
            if (payBean != null) {
                showConfirmDialog();
            } else {
                if (payCallback != null)
                    payCallback.onConfirm();
            }
        } else if (v.getId() == R.id.iv_go_back) {
            if (payCallback != null)
                payCallback.onConfirm();
            finish();
        }
    }

    // 弹出支付确认对话框
    private void showConfirmDialog() {
        new UnicomPayConfirmDialog(this, this, payBean.getAmount()).show();
    }

    /**
     * 退出
     */
    @Override
    public void finish() {
        // Clearing the static field here means a later UnicomPayConfirmDialog that reads it after
        // finish() sees null.
        super.finish();
        payCallback = null;
    }

}
