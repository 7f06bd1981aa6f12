/*
 * A handler that turns numbered socket status messages into feedback in the fruit game activity.
 * Codes 1, 2 and 3 each show a fixed, localized toast. Codes 6 and 7 carry a request route string
 * in obj, which is logged and then used to drive the activity's progress bar and loading dialog.
 * Any other code is ignored.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class SocketStatusToastHandler extends Handler {
    final LiveFruitGameActivity activity;

    SocketStatusToastHandler(LiveFruitGameActivity liveFruitGameActivity) {
        activity = liveFruitGameActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            // Codes 1 to 3 map to fixed string resources, and these toasts show nothing from the
            // message itself.
            case 1:
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), (R.string.live_fruitgame_livefruitgameactivity_3)));
                break;

            case 2:
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), (R.string.live_fruitgame_livefruitgameactivity_4)));
                break;

            case 3:
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), (R.string.live_fruitgame_livefruitgameactivity_5)));
                break;

            // Code 7 marks a response for the route in obj; a null route is only logged.
            case 7:
                String s = (String) msg.obj;
                Log.v("ffff", "<<< ResponseData >>>" + s);
                if (s != null) {
                    // A response for one of the six listed routes hides the progress bar when it
                    // exists; among all other routes only GrabSeat has an effect, dismissing the
                    // loading dialog. For example, game.gameHandler.send hides the bar.
                    if (!s.equals("game.gameHandler.send") && !s.equals("chat.chatHandler.sendGift") && !s.equals("game.gameHandler.reqAudienceList") && !s.equals("chat.chatHandler.threeList")
                            && !s.equals("chat.chatHandler.kicking") && !s.equals("chat.chatHandler.NoTalking")) {
                        if (s.equals("chat.chatHandler.GrabSeat")) {
                            DialogUtil.dismissLoadingDialog();
                        }
                    } else if (activity.progressBar != null) {
                        activity.progressBar.setVisibility(View.GONE);
                    }

                    break;
                }
                break;

            // Code 6 marks the start of a request and mirrors code 7.
            case 6:
                String data = (String) msg.obj;
                Log.v("ffff", "onSendMsgStartListener--" + data);
                if (data != null) {
                    // The same six routes show the progress bar; every other route, GrabSeat
                    // included, changes nothing here.
                    if (!data.equals("game.gameHandler.send") && !data.equals("chat.chatHandler.sendGift") && !data.equals("game.gameHandler.reqAudienceList") && !data.equals("chat.chatHandler.threeList")
                            && !data.equals("chat.chatHandler.kicking") && !data.equals("chat.chatHandler.NoTalking")) {
                        if (data.equals("chat.chatHandler.GrabSeat")) {

                        }
                    } else if (activity.progressBar != null) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
