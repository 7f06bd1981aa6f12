package com.cj.xinhai.show.pay.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 短信支付请求中的等待框，不能取消。
 */
public class PayRequestDialog extends ProgressDialog {

    public PayRequestDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setMessage("正在请求支付，请稍候...");
    }
}
