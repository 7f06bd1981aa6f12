/*
 * Watches a ForgetPassWordActivity input and toggles ivCleanText: visible while the text is
 * non-empty, INVISIBLE, still taking layout space, when the text is null or empty. The before- and
 * after-change hooks are left empty.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgetPassInputWatcher implements TextWatcher {
    final ForgetPassWordActivity activity;
    ForgetPassInputWatcher(ForgetPassWordActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null || s.toString().equals("")){
            activity.ivCleanText.setVisibility(View.INVISIBLE);
        }else {
            activity.ivCleanText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
