/*
 * Receives the QZone authorization result through ShareSDK for MineLoginView. On completion it
 * copies the platform user id, nickname, gender and avatar into the stored user, sets register
 * type 5, removes the cached platform account and sends message 2. An error sends 0 and a cancel
 * sends 1, both to LoginHandler, and each send is skipped when the view has no handler.
 */
package com.cydero.m95xiu.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.cydero.m95xiu.util.AppPrefs;

import java.util.HashMap;

class QZoneLoginCallback implements PlatformActionListener {
    final MineLoginView loginView;

    QZoneLoginCallback(MineLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Platform platform1 = ShareSDK.getPlatform(loginView.context, QZone.NAME);
        AppPrefs.getInstance().getUser().setThird_uid(platform1.getDb().getUserId());
        AppPrefs.getInstance().getUser().setuNickName(((String) hashMap.get("nickname")));
        // The gender value is compared with the string 男. A match gives sex 1, and any other
        // value, null included, gives 2.
        AppPrefs.getInstance().getUser().setuSex("男".equals(hashMap.get("gender")) ? 1 : 2);
        AppPrefs.getInstance().getUser().setuRegisterType(5);
        AppPrefs.getInstance().getUser().setuAvatarUrl(((String) hashMap.get("figureurl_qq_2")));
        // The cached account is removed only after its user id has been read from getDb above.
        platform1.getDb().removeAccount();
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (loginView.handler != null) {
            loginView.handler.sendEmptyMessage(1);
        }
    }
}
