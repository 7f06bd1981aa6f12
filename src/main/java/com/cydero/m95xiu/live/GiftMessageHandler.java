/*
 * Applies gift-panel results on the handler's thread: integer codes posted to it update the
 * panel's coin text or the stored user, or show toasts. Code 0 carries a coin balance in arg1,
 * saves it on the user in AppPrefs, rewrites the coin line and hides the panel. Codes 2 and 4
 * rewrite the coin line from the stored balance, each with its own label. Codes 1, 3 and 5 show
 * toasts, and unknown codes are ignored.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class GiftMessageHandler extends Handler {
    final GiftPanel panel;

    GiftMessageHandler(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // arg1 is the new coin total; it is saved before the text is rebuilt from the
                // stored user, so the display and the preferences agree.
                int coin = msg.arg1;
                AppPrefs.getInstance().getUser().setuCoin(coin);
                AppPrefs.getInstance().saveUser();
                panel
                        .coinsText
                        .setText(LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift__1)
                                + AppPrefs.getInstance().getUser()
                                .getuCoin());
                // Hiding goes through setState, so the count listener fires and the receiver goes
                // back to the anchor as well.
                panel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                break;
            }
            case 1: {
                // obj carries a ready message; a null obj falls back to a fixed string resource.
                String info = (String) msg.obj;
                if (info != null) {
                    ToastUtil.show(this.panel.activity, info);
                    break;
                }
                ToastUtil.show(this.panel.activity,
                        LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift__2));
                break;
            }
            // Posted by GiftPanel.onResult on success; this text is plain, without the colored
            // number that refreshGiftPanel builds.
            case 2:
                panel
                        .coinsText
                        .setText(LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift__3)
                                + AppPrefs.getInstance().getUser()
                                .getuCoin());
                break;
            // Posted by GiftPanel.onResult on failure with the text in obj, but this case shows
            // only its fixed string resource.
            case 3:
                ToastUtil.show(this.panel.activity,
                        LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift_1));
                break;
            case 4:
                panel
                        .coinsText
                        .setText(LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift__4)
                                + AppPrefs.getInstance().getUser()
                                .getuCoin());
                break;
            case 5:
                ToastUtil.show(this.panel.activity,
                        LanguageUtil.getStringById(LokApp
                                .getInstance().getApplicationContext(),
                                R.string.m95xiu_live_livegggift__5));
                break;
            default:
                break;
        }
    }
}
