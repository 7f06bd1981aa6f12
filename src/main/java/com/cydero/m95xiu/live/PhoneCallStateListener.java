/*
 * Forwards telephony call-state changes to a GGCallStateMonitor, passing on only the idle, ringing
 * and off-hook states; any other value is dropped, and the incoming number is not forwarded.
 */
package com.cydero.m95xiu.live;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Phone state listener bridging to GGCallStateMonitor.
 */
class PhoneCallStateListener extends PhoneStateListener {
	final GGCallStateMonitor callStateTarget;

	PhoneCallStateListener(GGCallStateMonitor target) {
		this.callStateTarget = target;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			callStateTarget.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE);
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			callStateTarget.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING);
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			callStateTarget.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK);
			break;
		default:
			break;
		}
	}
}
