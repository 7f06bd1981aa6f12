/*
 * Receives the Facebook SDK login result for a MineLoginView. If there is a current access token
 * and the profile is loaded, it logs in at once. If the profile is not loaded yet, it shows a
 * requesting dialog and starts LoginHandler's message-7 poll to wait for it. A missing token or an
 * SDK error ends in a toast, and a cancel does nothing.
 */
package com.cydero.m95xiu.View;

import com.dongby.android.mmshow.inter.R;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final MineLoginView loginView;

    FacebookLoginCallback(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (AccessToken.getCurrentAccessToken() != null){
            if (Profile.getCurrentProfile() == null) {
                DialogUtil.dismissLoadingDialog();
                DialogUtil.showLoadingDialog(loginView.context, null, loginView.context.getString(R.string.requesting),
                        false, null);
                // Message 7 rechecks the profile every 500 ms. Its retry counter is popupOffset,
                // which this path does not reset.
                loginView.handler.sendEmptyMessageDelayed(7, 500L);
            } else {
                loginView.loginWithFacebook();
            }
        } else {
            ToastUtil.showToast(loginView.getContext(), R.string.login_faile);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {
        ToastUtil.showToast(loginView.getContext(), "Login in Error: " + e.getMessage() + "\n " + e.toString());
    }
}
