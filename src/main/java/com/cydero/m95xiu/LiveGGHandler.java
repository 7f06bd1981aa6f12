/*
 * Turns messages posted to the activity's UI handler into on-screen feedback. Codes 1, 2 and 3
 * each show a fixed toast. Codes 6 and 7 carry a chat route string in msg.obj, for a request being
 * sent and for its reply. For the send, gift, online list, three list, kicking and NoTalking
 * routes, code 6 shows the loading bar and code 7 hides it, and a GrabSeat reply closes the
 * loading dialog. Other codes and routes have no effect.
 */
package com.cydero.m95xiu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * UI message handler for LiveGG messages.
 */
class LiveGGHandler extends Handler {
    final LiveGGActivity activity;

    LiveGGHandler(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity_3));
                break;
            case 2:
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity_4));
                break;
            case 3:
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity_5));
                break;
            case 6:
                // The cast expects msg.obj to be a String or null, and a null route skips every
                // check below.
                String sendStartRoute = (String) msg.obj;
                Log.v("ffff", "onSendMsgStartListener--" + sendStartRoute);
                if (sendStartRoute != null) {
                    if (sendStartRoute.equals("chat.chatHandler.send")
                            || sendStartRoute.equals("chat.chatHandler.sendGift")
                            || sendStartRoute.equals("chat.chatHandler.onlineList")
                            || sendStartRoute.equals("chat.chatHandler.threeList")
                            || sendStartRoute.equals("chat.chatHandler.kicking")
                            || sendStartRoute.equals("chat.chatHandler.NoTalking")) {
                        // The null check lets a message that arrives while loadingBar is unset
                        // pass without effect.
                        if (activity.loadingBar != null) {
                            activity.loadingBar.setVisibility(View.VISIBLE);
                        }
                    } else if (sendStartRoute.equals("chat.chatHandler.GrabSeat")) {
                    }
                }
                break;
            case 7:
                String responseRoute = (String) msg.obj;
                Log.v("ffff", "<<< ResponseData >>>" + responseRoute);
                // Route names must match exactly, including case, because equals is used. For
                // example chat.chatHandler.sendGift hides the bar, but chat.chatHandler.sendgift
                // would not.
                if (responseRoute != null) {
                    if (responseRoute.equals("chat.chatHandler.send")
                            || responseRoute.equals("chat.chatHandler.sendGift")
                            || responseRoute.equals("chat.chatHandler.onlineList")
                            || responseRoute.equals("chat.chatHandler.threeList")
                            || responseRoute.equals("chat.chatHandler.kicking")
                            || responseRoute.equals("chat.chatHandler.NoTalking")) {
                        if (activity.loadingBar != null) {
                            activity.loadingBar.setVisibility(View.GONE);
                        }
                    } else if (responseRoute.equals("chat.chatHandler.GrabSeat")) {
                        // GrabSeat uses the shared loading dialog instead of the bar, and only its
                        // reply does anything here.
                        DialogUtil.dismissLoadingDialog();
                    }
                }
                break;
        }
    }
}
