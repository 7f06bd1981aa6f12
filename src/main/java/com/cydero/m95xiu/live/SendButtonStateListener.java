/*
 * Restyles the send button each time the watched text view's length changes, and shows a toast
 * when the value reported is 0.
 */
package com.cydero.m95xiu.live;

import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class SendButtonStateListener extends TextLengthLimitWatcher {
    final LiveInputPanel host;

    SendButtonStateListener(LiveInputPanel host, TextView view, int maxLength) {
        super(view, maxLength);
        this.host = host;
    }

    @Override
    public void onLengthChanged(int currentLength) {
        // Only a value equal to the limiter's max gives the false style: with max 30, a value of
        // 30 selects btn_send_msg_false and any other value selects btn_send_msg_true. The text
        // stays white in both cases.
        if (currentLength != this.host.textLimiter.getMaxLength()) {
            this.host.sendButton.setBackgroundResource(R.drawable.btn_send_msg_true);
            this.host.sendButton.setTextColor(this.host.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        } else {
            this.host.sendButton.setBackgroundResource(R.drawable.btn_send_msg_false);
            this.host.sendButton.setTextColor(this.host.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        }

        if (currentLength == 0) {
            // With max 30, the toast joins the first string, 30 and the second string.
            ToastUtil.show(this.host.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_2) + this.host.textLimiter.getMaxLength() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput__1));
        }

    }
}
