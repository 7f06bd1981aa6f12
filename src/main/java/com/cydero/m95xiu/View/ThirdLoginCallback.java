/*
 * Receives a ShareSDK platform authorization for MineLoginView. It copies openid, nickname, sex
 * and headimgurl from the result map into the stored user, sets register type 7, clears the
 * platform's cached account and sends message 4. An error sends 5 and a cancel sends 1 to
 * LoginHandler.
 */
package com.cydero.m95xiu.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cydero.m95xiu.util.AppPrefs;

import java.util.HashMap;

class ThirdLoginCallback implements PlatformActionListener {
    final MineLoginView loginView;

    ThirdLoginCallback(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(5);
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        AppPrefs.getInstance().getUser().setuRegisterType(7);
        AppPrefs.getInstance().getUser().setThird_uid(((String) hashMap.get("openid")));
        AppPrefs.getInstance().getUser().setuNickName(((String) hashMap.get("nickname")));
        // The sex value is unboxed and mapped: 2 gives 1, and any other number, such as 1, gives
        // 2.
        AppPrefs.getInstance().getUser().setuSex((Integer) hashMap.get("sex") == 2 ? 1 : 2);
        AppPrefs.getInstance().getUser().setuAvatarUrl(((String) hashMap.get("headimgurl")));
        // Uses the platform passed to the callback, whereas the QZone callback fetches it again
        // through ShareSDK.
        platform.getDb().removeAccount();
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(1);
        }
    }
}
