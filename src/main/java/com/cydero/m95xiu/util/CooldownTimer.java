package com.cydero.m95xiu.util;

import android.os.SystemClock;

/**
 * Lets an action through at most once per period: isReady() is true when the period since the
 * last accepted call has run out, and then starts a new period.
 */
public class CooldownTimer {

    private final long periodMs;
    private long lastTime = -1;

    public CooldownTimer(long periodMs) {
        this.periodMs = periodMs;
    }

    public boolean isReady() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime < 0 || now - lastTime >= periodMs) {
            lastTime = now;
            return true;
        }
        return false;
    }

    public boolean isExpired() {
        return isReady();
    }
}
