/*
 * Does the same for the confirm-password field as ModifyPassClearWatcher does for the password
 * field. clearConfirmView becomes visible with the clean_selector image whenever the text is
 * non-empty, and GONE, releasing its layout space, when the text is empty. Only onTextChanged
 * acts.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dongby.android.mmshow.inter.R;

class ModifyPassConfirmClearWatcher implements TextWatcher {
    final AccountModifyPassActivity activity;
    ModifyPassConfirmClearWatcher(AccountModifyPassActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.length() > 0) {
            activity.clearConfirmView.setVisibility(View.VISIBLE);
            activity.clearConfirmView.setImageResource(R.drawable.clean_selector);

        } else {
            activity.clearConfirmView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
