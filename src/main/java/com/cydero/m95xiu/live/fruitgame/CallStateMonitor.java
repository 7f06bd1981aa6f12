/*
 * Keeps a broadcast receiver for phone-state and new-outgoing-call intents, which register and
 * unregister attach to and detach from the live activity. It also supplies call-state listeners
 * that report back through handleCallState. unregister swallows any exception, so calling it
 * without a prior register does not throw.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;

public class CallStateMonitor
{
  private BroadcastReceiver receiver;
  private LiveFruitGameActivity activity;

  public CallStateMonitor(LiveFruitGameActivity activity)
  {
    this.activity = activity;
    initReceiver();
  }

  private void initReceiver()
  {
    this.receiver = new CallStateReceiver(this);
  }

  final PhoneStateListener createPhoneStateListener() {
    return new CallStateListener(this);
  }

  /**
   * Takes the same 0, 1 and 2 states the listener forwards, and returns at once when no activity
   * is set.
   */
  final void handleCallState(int scene) {
    if (null == this.activity)
      return;
    switch (scene) {
    case 0:
      break;
    case 1:
      break;
    case 2:
    }
  }

  public void register()
  {
    if (this.receiver != null) {
      // The filter listens for both actions, so one receiver gets incoming and outgoing call
      // broadcasts.
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.PHONE_STATE");
      filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
      this.activity.registerReceiver(this.receiver, filter);
    }
  }

  public void unregister() {
    try {
      if (this.receiver != null)
        this.activity.unregisterReceiver(this.receiver); 
    }
    catch (Exception exp) {
    }
  }
}
