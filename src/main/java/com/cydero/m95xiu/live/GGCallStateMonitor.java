/*
 * Holds a broadcast receiver for phone call events on behalf of a LiveGGActivity. register adds it
 * to the activity and unregister removes it. The receiver and the phone-state listener both wrap
 * this monitor.
 */
package com.cydero.m95xiu.live;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;

import com.cydero.m95xiu.LiveGGActivity;

public class GGCallStateMonitor {

	private LiveGGActivity		activity;
	private BroadcastReceiver	receiver;

	public GGCallStateMonitor(final LiveGGActivity liveGGActivity) {
		this.activity = liveGGActivity;
		initReceiver();
	}

	private void initReceiver() {
		receiver = new CallReceiver(this);
	}

	final PhoneStateListener createPhoneStateListener() {
		return new PhoneCallStateListener(this);
	}

	final void onCallStateChanged(final int state) {
		if (activity != null) {
			switch (state) {
				default:
					break;
			}
		}
	}

	public void register() {
		if (receiver != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PHONE_STATE");
			filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
			// Listens for the PHONE_STATE and NEW_OUTGOING_CALL broadcast actions.
			activity.registerReceiver(receiver, filter);
		}
	}

	public void unregister() {
		try {
			if (receiver != null) {
				// Exceptions are swallowed, so this can be called even when register never ran;
				// unregisterReceiver throws IllegalArgumentException in that case.
				activity.unregisterReceiver(receiver);
			}
		} catch (Exception ignored) {

		}
	}
}
