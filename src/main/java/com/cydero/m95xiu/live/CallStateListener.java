/*
 * Forwards telephony call-state changes to CallStateMonitor.handleCallState. The three standard
 * states (0 idle, 1 ringing, 2 off-hook) are passed on unchanged, and any other value is ignored.
 */
package com.cydero.m95xiu.live;

import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener
{

    final CallStateMonitor callback;

    CallStateListener(CallStateMonitor callstatemonitor)
    {
        super();
        callback = callstatemonitor;
    }

    @Override
    public void onCallStateChanged(int i, String s)
    {
        super.onCallStateChanged(i, s);
        switch(i)
        {
        case 0:
            callback.handleCallState(0);
            break;

        case 1:
            callback.handleCallState(1);
            break;

        case 2:
            callback.handleCallState(2);
            break;

        default:
            break;
        }
    }
}
