/*
 * Reacts to edits of a sign-up input in SignUpByPhoneActivity. Any non-empty text switches
 * tvGetRepeat to one label and shows ivCleanText, while empty text restores the other label and
 * hides the clear icon. Each change then calls the activity's onTextChanged.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

class SignUpPhoneTextWatcher implements TextWatcher {
    
    private final SignUpByPhoneActivity activity;

    SignUpPhoneTextWatcher(SignUpByPhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (charSequence != null && !charSequence.toString().equals("")) {
            activity.tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_7));
            activity.ivCleanText.setVisibility(View.VISIBLE);
        } else {
            activity.tvGetRepeat.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_signupbyphoneactivity_6));
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so neighbouring
            // views keep their positions as text appears and disappears.
            activity.ivCleanText.setVisibility(View.INVISIBLE);
        }
        activity.onTextChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
