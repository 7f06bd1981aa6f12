/*
 * Pauses and resumes the live room's video player around phone calls. The constructor fetches the
 * TelephonyManager and builds a PhoneStateReceiver. registerReceiver subscribes that receiver to
 * phone-state and outgoing-call broadcasts on the activity. Call state codes reach
 * handleCallState, which restarts playback when idle and stops it when ringing or off-hook.
 * unregisterReceiver tears this down and clears the activity, after which handleCallState does
 * nothing.
 */
package com.cydero.m95xiu.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cydero.m95xiu.LiveRoomActivity;

public class CallStateMonitor {
    private LiveRoomActivity activity;
    /** 系统服务 */
    TelephonyManager telephonyManager;
    /** 电话状态监听 */
    PhoneStateListener phoneListener;
    private BroadcastReceiver receiver;

    public CallStateMonitor(LiveRoomActivity activity) {
        this.activity = activity;
        telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        initReceiver();
    }

    private void initReceiver() {
        receiver = new PhoneStateReceiver(this);
    }

    /**
     * Created on first call and then kept, so later calls return the same CallStateListener, which
     * unregisterReceiver detaches.
     */
    final PhoneStateListener getPhoneStateListener() {// 电话状态监听对象
        if (phoneListener == null) {
            phoneListener = new CallStateListener(this);
        }
        return phoneListener;
    }

    /** 处理电话回调 */
    final void handleCallState(int state) {// 每次电话状态改变后的动作
        if (activity != null)
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (activity != null && activity.getVideoPlayer() != null)
                        activity.getVideoPlayer().startPlay();// 播放视频
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING: {
                    if (activity != null && activity.getVideoPlayer() != null)
                        activity.getVideoPlayer().stopPlay(false);// 停止视频
                    break;
                }
                // Off-hook gets the same stopPlay(false) call as ringing, so playback stays
                // stopped for the whole call.
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    if (activity != null && activity.getVideoPlayer() != null)
                        activity.getVideoPlayer().stopPlay(false);// 停止视频
                    break;
                }
            }
    }

    public void registerReceiver() {
        if (receiver != null) {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);// 电话状态改变的广播
            iFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            // Uses the activity given to the constructor, so this must run before
            // unregisterReceiver clears that field.
            activity.registerReceiver(receiver, iFilter);
        }
    }

    public void unregisterReceiver() {
        // Any exception is swallowed, such as Android's IllegalArgumentException for a receiver
        // that was never registered; if one is thrown, activity and phoneListener keep their
        // values.
        try {
            if (null != receiver) {
                if (phoneListener != null) {
                    // LISTEN_NONE stops the telephony callbacks before the broadcast receiver is
                    // removed.
                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                }
                activity.unregisterReceiver(receiver);
                activity = null;
                phoneListener = null;
            }
        } catch (Exception ignored) {
        }
    }
}
