/*
 * A length watcher for NormalInputView's text field. On each reported length it sets the send
 * button's background to one of two drawables, depending on whether the length equals the view's
 * maxLength, and it shows a toast when the length reported is 0.
 */
package com.cydero.m95xiu.View;

import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class NormalInputLimitWatcher extends TextLengthLimitWatcher {
    final NormalInputView inputView;

    /**
     * maxLength goes to the base class. The comparisons below read inputView.maxLength, not this
     * argument.
     */
    NormalInputLimitWatcher(NormalInputView inputView, TextView target, int maxLength) {
        super(target, maxLength);
        this.inputView = inputView;
    }

    @Override
    public void onLengthChanged(int currentLength) {
        // Exactly at the limit the btn_send_msg_false background is used; any other length gets
        // btn_send_msg_true.
        if(currentLength == inputView.maxLength) {
            inputView.sendButton.setBackgroundResource(R.drawable.btn_send_msg_false);
            // Padding is set again after each background change, because setting a background
            // resource can replace the view's padding with the drawable's.
            inputView.sendButton.setPadding(ToastUtil.dip2px(inputView.editLeftPadding), 0, ToastUtil.dip2px(inputView.editLeftPadding), 0);
        } else {
            inputView.sendButton.setBackgroundResource(R.drawable.btn_send_msg_true);
            inputView.sendButton.setPadding(ToastUtil.dip2px(inputView.editLeftPadding), 0, ToastUtil.dip2px(inputView.editLeftPadding), 0);
        }

        if(currentLength == 0) {
            // The message is two resource strings around the max length, for example prefix + 20 +
            // suffix when maxLength is 20.
            ToastUtil.showToast(inputView.getContext(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_normalinputview_1) + inputView.maxLength + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_normalinputview_2));
        }

    }

}
