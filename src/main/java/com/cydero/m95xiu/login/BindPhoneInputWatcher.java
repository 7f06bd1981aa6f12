/*
 * Text watcher for a BindPhoneActivity input that shows the clear button while the field has text
 * and makes it INVISIBLE, still taking its layout space, when the text is null or empty. The
 * before- and after-change hooks do nothing.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BindPhoneInputWatcher  implements TextWatcher {
    final BindPhoneActivity activity;
    BindPhoneInputWatcher(BindPhoneActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null || s.toString().equals("")){
            activity.clearButton.setVisibility(View.INVISIBLE);
        }else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
