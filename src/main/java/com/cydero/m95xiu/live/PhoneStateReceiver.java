/*
 * Registers the owner's phone-state listener with the TelephonyManager when this broadcast
 * arrives.
 */
package com.cydero.m95xiu.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhoneStateReceiver extends BroadcastReceiver {
    final CallStateMonitor owner;

    PhoneStateReceiver(CallStateMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 32 = PhoneStateListener.LISTEN_CALL_STATE
        if (this.owner.phoneListener == null) {
            this.owner.telephonyManager.listen(this.owner.getPhoneStateListener(), 32);
        }

    }
}
