/*
 * Message handler for the live room. Codes 1 to 3 show fixed toasts. Code 5 starts video playback
 * when a player exists and talking is not restricted. Codes 6 and 7 show and hide the loading bar
 * around a fixed set of chat methods whose name comes in message.obj. Code 7 also closes the
 * loading dialog when GrabSeat ends.
 */
package com.cydero.m95xiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class LiveRoomHandler extends Handler {
    final LiveRoomActivity activity;

    LiveRoomHandler(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Codes 1 to 3 differ only in the string resource. The string is looked up through the
            // application context, but the toast is shown on the activity.
            case 1:
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_liveroomactivity_2));
                return;
            case 2:
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_liveroomactivity_3));
                return;
            case 3:
                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_liveroomactivity_4));
                return;
            case 5:
                // Plays only when videoPlayer is non-null and talkPermission is not restricted;
                // otherwise the message is dropped.
                if (!(activity.videoPlayer == null || activity.talkPermission.isRestricted())) {
                    // domain_idx and roomUrl are read when the message is handled, so playback
                    // uses their current values, not the values at the time the message was sent.
                    activity.videoPlayer.initAndPlay(activity.anchor.domain_idx, activity.roomUrl);
                    return;
                }
                return;
            case 6:
                // a chat request was started
                String method = (String) message.obj;
                // A null method name is ignored.
                if (method != null) {
                    // Only these six methods drive the loading bar; any other name returns with no
                    // change.
                    if (!method.equals("chat.chatHandler.send") && !method.equals("chat.chatHandler.sendGift") && !method.equals("chat.chatHandler.onlineList") && 
                    		!method.equals("chat.chatHandler.threeList") && !method.equals("chat.chatHandler.kicking") && !method.equals("chat.chatHandler.NoTalking")) {
                        return;
                    }
                    // If loadingBar is null, nothing is shown.
                    if (activity.loadingBar != null) {
                        activity.loadingBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // a chat request has finished
                String endedMethod = (String) message.obj;
                if (endedMethod != null) {
                    if (!endedMethod.equals("chat.chatHandler.send") && !endedMethod.equals("chat.chatHandler.sendGift") && !endedMethod.equals("chat.chatHandler.onlineList") && 
                    		!endedMethod.equals("chat.chatHandler.threeList") && !endedMethod.equals("chat.chatHandler.kicking") && !endedMethod.equals("chat.chatHandler.NoTalking")) {
                        // GrabSeat is not in the loading-bar set. When it ends, the loading dialog
                        // is closed instead, and its start message changes nothing here.
                        if (endedMethod.equals("chat.chatHandler.GrabSeat")) {
                            DialogUtil.dismissLoadingDialog();
                            return;
                        }
                        return;
                    }
                    // Mirrors code 6: the same six method names hide the bar again.
                    if (activity.loadingBar != null) {
                        activity.loadingBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            // Code 4 and every code outside 1 to 7 end here and do nothing.
            default:
                return;
        }
    }
}
