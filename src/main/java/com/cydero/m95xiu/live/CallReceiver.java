package com.cydero.m95xiu.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * On the first phone broadcast, starts listening to call state changes through the monitor's listener.
 */
class CallReceiver extends BroadcastReceiver {
    final GGCallStateMonitor owner;
    private PhoneStateListener listener;

    CallReceiver(GGCallStateMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            listener = owner.createPhoneStateListener();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
