/*
 * Watches the chat input length, restyles the input panel's send button to match it and shows a
 * toast when the input becomes empty.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class FruitGameInputLimitWatcher extends TextLengthLimitWatcher {
    final FruitGameInputPanel inputPanel;

    FruitGameInputLimitWatcher(FruitGameInputPanel inputPanel, TextView textView, int maxLength) {
        super(textView, maxLength);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onLengthChanged(int length) {
        // The limit is read from the panel's inputLimitWatcher field rather than this instance, so
        // that field must be set before text changes. At exactly the maximum the button takes the
        // btn_send_msg_false background, and at any other length it takes btn_send_msg_true. The
        // text stays white in both cases.
        if (length == inputPanel.inputLimitWatcher.getMaxLength()) {
            inputPanel.sendButton.setBackgroundResource(R.drawable.btn_send_msg_false);
            inputPanel.sendButton.setTextColor(inputPanel.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        } else {
            inputPanel.sendButton.setBackgroundResource(R.drawable.btn_send_msg_true);
            inputPanel.sendButton.setTextColor(inputPanel.activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        }
        // An empty input shows a toast built from two localized strings with the maximum length
        // placed between them.
        if (length == 0) {
            ToastUtil.showToast(inputPanel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_2) + inputPanel.inputLimitWatcher.getMaxLength()
                    + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__1));
        }
    }
}
