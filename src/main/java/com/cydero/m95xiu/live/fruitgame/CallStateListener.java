/*
 * Relays telephony call-state changes to the monitor, passing idle (0), ringing (1) and off-hook
 * (2) through unchanged. Any other state value is dropped.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener
{
  CallStateListener(CallStateMonitor monitor)
  {
    this.monitor = monitor;
  }

  @Override
  public void onCallStateChanged(int state, String incomingNumber) {
    super.onCallStateChanged(state, incomingNumber);
    switch (state) {
    case 0:
      this.monitor.handleCallState(0);
      break;
    case 1:
      this.monitor.handleCallState(1);
      break;
    case 2:
      this.monitor.handleCallState(2);
    }
  }

  final CallStateMonitor monitor;
}
