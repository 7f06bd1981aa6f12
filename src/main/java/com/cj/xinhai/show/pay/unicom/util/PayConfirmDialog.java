/*
 * Shows a dialog that states the amount to be charged and offers a back icon and a confirm button.
 * The text is built from spans so that the confirm mark is green and the amount red. Both buttons
 * dismiss the dialog. Only confirm then calls onConfirm, which does nothing here and is overridden
 * by UnicomPayConfirmDialog.
 */
package com.cj.xinhai.show.pay.unicom.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;

/**
 * 联通支付确认结果对话框
 *
 */
public class PayConfirmDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tipsView;
    private TextView ensureView;

    private ImageView backIcon;

    private float amount = 0;

    public PayConfirmDialog(Context context, float amount) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.amount = amount;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.unicom_pay_dialog);
        // With cancel turned off, neither the system back key nor a touch outside closes the
        // dialog, so the two buttons are the only exits.
        setCancelable(false);
        backIcon = (ImageView) findViewById(R.id.iv_go_back_dialog);
        tipsView = (TextView) findViewById(R.id.tv_price_tips_dialog);
        ensureView = (TextView) findViewById(R.id.tv_ensure_dialog);
        backIcon.setOnClickListener(this);
        ensureView.setOnClickListener(this);

        SpannableString ss_mark = new SpannableString("【确认】");
        ss_mark.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.green_ensure)), 0, ss_mark.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The float becomes text by string concatenation, so an amount of 6 is shown as "6.0",
        // coloured red across its full length.
        SpannableString ss_amount = new SpannableString("" + amount);
        ss_amount.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(
                        R.color.red_pay)), 0, ss_amount.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("亲爱的用户欢迎使用手机话费支付功能,点击");
        builder.append(ss_mark);
        builder.append("后将从您的话费中扣除");
        builder.append(ss_amount);
        builder.append("元.(不包含短信费用)");
        tipsView.setText(builder);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_go_back_dialog) {
            dismiss();
        } else if (v.getId() == R.id.tv_ensure_dialog) {
            // The dialog is already dismissed when onConfirm runs, so an override does not need to
            // close it.
            dismiss();
            onConfirm(); // 触发 onConfirm 函数。
        }
    }

    /**
     * 点击确认按钮之后的回调函数，由子类重写。
     */
    public void onConfirm() {
    }
}
