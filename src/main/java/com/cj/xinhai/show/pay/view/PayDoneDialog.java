package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 短信支付结束后的提示框：标题“支付结果”，内容默认为“支付成功”，点确定关闭（子类在onSureClick中回调结果）。
 */
public class PayDoneDialog extends NormalDialog {

    public PayDoneDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getTitleView().setText("支付结果");
        getExpalinTextView().setText("支付成功");
        getTvOk().setText("确定");
    }

    public TextView getTv_content() {
        return getExpalinTextView();
    }
}
