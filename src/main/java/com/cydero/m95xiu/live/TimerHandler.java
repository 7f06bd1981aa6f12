/*
 * Handler subclass that only keeps a reference to its LiveTimeManager.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;

class TimerHandler extends Handler {
    final LiveTimeManager owner;

    TimerHandler(LiveTimeManager owner) {
        this.owner = owner;
    }
}
