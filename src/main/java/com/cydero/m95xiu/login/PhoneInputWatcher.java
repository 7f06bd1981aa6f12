/*
 * Watches the phone field on UserInfoActivity and keeps its bind button in step with the text. On
 * each change it checks the trimmed input and the cached user's register type and bind flag. It
 * shows "rebind" or "bind", or hides the button.
 */
package com.cydero.m95xiu.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ValidateUtil;

class PhoneInputWatcher implements TextWatcher {

    final UserInfoActivity activity;

    PhoneInputWatcher(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The user is read from AppPrefs on every keystroke, so a bind state changed elsewhere is
        // picked up at once.
        User user = AppPrefs.getInstance().getUser();

        // The trimmed field text is used rather than s, so surrounding spaces do not make a number
        // invalid.
        if (ValidateUtil.isValidPhone(activity.phoneEdit.getEditText().getText().toString().trim())){
            // Register types 2, 3 and 5 never show the button, matching the same test in
            // UserInfoActivity.fillUserInfo.
            if (user.getuRegisterType()!=3&&user.getuRegisterType()!=5&&user.getuRegisterType()!=2){
                if (AppPrefs.getInstance().getUser().getuIsBindPhone()){
                    activity.bindView.setVisibility(View.VISIBLE);
                    activity.bindView.setText(LanguageUtil.getStringById(activity, R.string.user_info_rebind_phone));
                }else {
                    activity.bindView.setVisibility(View.VISIBLE);
                    activity.bindView.setText(LanguageUtil.getStringById(activity, R.string.user_info_bind_phone));
                }
            }else {
                activity.bindView.setVisibility(View.GONE);
            }

        }else {
            // Any input that fails the phone check hides the button, including an empty field.
            activity.bindView.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
