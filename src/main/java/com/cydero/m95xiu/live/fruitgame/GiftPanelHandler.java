/*
 * Turns numbered messages into UI work on the panel: balance text updates, toasts, and hiding the
 * panel. The no-argument Handler constructor binds it to the Looper of the thread that builds
 * GiftPanel. GiftPanel itself only sends codes 2 and 3, from onResult. Every case reads strings
 * through LanguageUtil, and the balance cases read the coin count from AppPrefs.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * handler 消息机制
 */
class GiftPanelHandler extends Handler {

    final GiftPanel panel;

    GiftPanelHandler(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Code 0 carries the new coin balance in arg1; it is saved to AppPrefs before the
                // text is rewritten, and then the panel hides.
                int coin = msg.arg1;
                AppPrefs.getInstance().getUser().setuCoin(coin);
                AppPrefs.getInstance().saveUser();//设置和保存余额
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__1) + AppPrefs.getInstance().getUser().getuCoin());
                panel.setState(AnimState.AE_IN_VISIABLE);
                break;
            case 1:
                // Code 1 shows msg.obj as the toast text, or a fixed string when obj is null.
                String errorMsg = (String) msg.obj;
                if (errorMsg != null)
                    ToastUtil.showToast(panel.activity, errorMsg);
                else
                    ToastUtil.showToast(panel.activity,  LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__2));
                break;
            case 2://扣金成功
                // Only re-reads the balance already stored in AppPrefs; nothing is saved here.
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__3) + AppPrefs.getInstance().getUser().getuCoin());
                break;
            case 3://扣金失败
                ToastUtil.showToast(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_1));
                break;
            // Same as code 2, but with a different prefix string.
            case 4:
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__4) + AppPrefs.getInstance().getUser().getuCoin());
                break;
            case 5:
                ToastUtil.showToast(panel.activity,  LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__5));
                break;
            default:
                break;
        }
    }
}
