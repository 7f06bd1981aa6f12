/*
 * Finishes the owning activity when it receives a broadcast whose action is
 * action_notification_delete; it ignores all other actions.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送栏删除事件接收器。
 */
class FruitGameDeleteReceiver extends BroadcastReceiver {
    final LiveFruitGameActivity activity;
    FruitGameDeleteReceiver(LiveFruitGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The comparison is exact, so the sender must use this same action string.
        if(intent.getAction().equals("action_notification_delete")){
            activity.finish();
        }
    }
}
