/*
 * Click handler that submits the edited signature to the activity's submitSignature, or toasts a
 * prompt when nothing is left after cleanup.
 */
package com.cydero.m95xiu.login;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class SignatureSubmitClickListener implements View.OnClickListener {
    final UserSignatureEditActivity activity;
    SignatureSubmitClickListener(UserSignatureEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming runs before the newline replacement, so outer newlines are dropped and inner
        // ones become spaces: "\nhi\nyou\n" becomes "hi you".
        String content = activity.contentEdit.getText().toString().trim().replace('\n', ' ');
        if(content == null || content.equals("")){
            // 如果没有输入内容，提示
            ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_signature_content_null_toast));
        }else{
            activity.submitSignature(content);
        }
    }

}
