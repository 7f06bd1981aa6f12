/*
 * Turns the login view's third-party outcome codes into UI. Code 0 (error), 1 (cancel) and 5 (a
 * second error kind) each clear wechatPending, drop the loading dialog and show a toast. Codes 2,
 * 3, 4 and 6 do the same clearing, then continue with registerThirdParty. Code 7 polls for the
 * Facebook profile.
 */
package com.cydero.m95xiu.View;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.facebook.Profile;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class LoginHandler extends Handler {
    final MineLoginView loginView;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it.
     */
    LoginHandler(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                loginView.wechatPending = false;
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(loginView.context,"通信失败，请稍候重试", 0);
                break;
            case 1:
                loginView.wechatPending = false;
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(loginView.context,"取消登录", 0);
                break;
            case 2:
            case 3:
            case 4:
            case 6:
                loginView.wechatPending = false;
                DialogUtil.dismissLoadingDialog();
                loginView.registerThirdParty();
                break;

            case 5:
                loginView.wechatPending = false;
                DialogUtil.dismissLoadingDialog();
                ToastUtil.showToast(loginView.context,"未安装微信或微信登录未授权", 0);
                break;
            case 7:
                // Polls until the Facebook profile is loaded, giving up after ten tries
                loginView.popupOffset++;
                // If popupOffset starts at 0, the failure toast comes on the eleventh message,
                // about 5.5 s after the first delayed send.
                if (loginView.popupOffset > 10) {
                    ToastUtil.showToast(loginView.getContext(), R.string.login_faile);
                } else if (Profile.getCurrentProfile() == null) {
                    sendEmptyMessageDelayed(7,500);
                } else {
                    loginView.loginWithFacebook();
                }
                break;
        }

    }
}
