/*
 * Applies gift and coin results to the panel's views on the thread of the looper the handler was
 * built on, choosing the action by msg.what. Each case either rewrites the user's coin balance and
 * label, shows a toast, or hides the panel. LiveGiftPanel posts to it from onResult, and codes
 * outside 0 to 5 are ignored.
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

class LiveGiftHandler extends Handler {
    LiveGiftHandler(LiveGiftPanel liveGiftPanel) {
        this.panel = liveGiftPanel;
    }

    private final LiveGiftPanel panel;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            // arg1 carries the new coin balance. It is stored and saved before the label reads it
            // back, so the text matches the saved value. The panel then slides down.
            case 0:
                AppPrefs.getInstance().getUser().setuCoin(msg.arg1);
                AppPrefs.getInstance().saveUser();
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_08) + AppPrefs.getInstance().getUser().getuCoin());
                panel.setPanelState(LiveUtil.AnimState.AE_IN_VISIABLE);
                break;
            // obj may carry an error text to show; a null obj falls back to a localized default
            // message.
            case 1:
                String errmsg = (String)msg.obj;
                if (errmsg != null) {
                    ToastUtil.show(panel.activity,errmsg);
                } else {
                    ToastUtil.show(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_09));
                }

                break;
            // Codes 2 and 4 both redraw the coin label from the saved balance and differ only in
            // the prefix string.
            case 2:
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_010) + AppPrefs.getInstance().getUser().getuCoin());
                break;
            case 3:
                ToastUtil.show(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_1));
                break;
            case 4:
                panel.coinsText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_011)+AppPrefs.getInstance().getUser().getuCoin());
                break;
            case 5:
                ToastUtil.show(panel.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_012));
                break;

        }
    }
}
