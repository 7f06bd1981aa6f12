package com.cydero.m95xiu.util;

/**
 * Lets an action through at most once per interval.
 */
public class Throttle {

    private final CooldownTimer timer;

    public Throttle(long intervalMs) {
        timer = new CooldownTimer(intervalMs);
    }

    public boolean allow() {
        return timer.isReady();
    }
}
