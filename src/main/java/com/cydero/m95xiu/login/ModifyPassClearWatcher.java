/*
 * Shows the clear icon of AccountModifyPassActivity's password field while the field has text, and
 * sets it GONE, freeing its layout space, when the text is empty. The clean_selector image is set
 * again on every change that leaves text in the field.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dongby.android.mmshow.inter.R;

class ModifyPassClearWatcher  implements TextWatcher {
    final AccountModifyPassActivity activity;
    ModifyPassClearWatcher(AccountModifyPassActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > 0) {
            activity.clearPasswordView.setVisibility(View.VISIBLE);
            activity.clearPasswordView.setImageResource(R.drawable.clean_selector);

        } else {
            activity.clearPasswordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
