/*
 * Receives broadcasts that carry updated coin and credit totals. It copies both totals into the
 * exchange activity, redraws the activity with updateView and closes the progress dialog if one
 * exists. Intents that are null or have no extras are ignored.
 */
package com.cydero.m95xiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class LiveGGCoinReceiver extends BroadcastReceiver {
    final LiveGGExchargeActivity activity;

    LiveGGCoinReceiver(LiveGGExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent total resets that count to
            // 0.
            activity.coinCount = intent.getExtras().getInt("receiver_update_coins");
            activity.scoreCount = intent.getExtras().getInt("receiver_update_credits");
            Log.i(LiveGGExchargeActivity.TAG, "BroadcastReceiver receive coins " + activity.coinCount + " credit " + activity.scoreCount);
            activity.updateView();
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
