/*
 * Length watcher on the chat edit box. It restyles the send button on every change and shows a
 * toast when the reported length is zero or less.
 */
package com.cydero.m95xiu.live;

import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class InputCountWatcher extends TextLengthLimitWatcher {

    final LiveInputController owner;

    InputCountWatcher(LiveInputController owner, TextView textView, int maxCount) {
        super(textView, maxCount);
        this.owner = owner;
    }

    @Override
    public void onLengthChanged(int length) {
        // Any length other than the watcher's max length selects the btn_send_msg_true background,
        // and exactly the max selects btn_send_msg_false. The text color is white in both cases.
        if (length != owner.lengthWatcher.getMaxLength()) {
            owner.sendButton.setBackgroundResource(R.drawable.btn_send_msg_true);
            owner.sendButton.setTextColor(owner.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        } else {
            owner.sendButton.setBackgroundResource(R.drawable.btn_send_msg_false);
            owner.sendButton.setTextColor(owner.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        }
        if (length <= 0) {
            // The toast joins two localized strings around the max length, so max 50 gives the
            // first string, then "50", then the second string.
            ToastUtil.showToast(owner.activity,
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_liveinput_2) + owner.lengthWatcher.getMaxLength() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_liveinput__1));
        }
    }
}
