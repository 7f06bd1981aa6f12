package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.callback.AnimationListener;

/**
 * Bridges a finished animation back to the queue, so each finished animation starts the next
 * queued one.
 */
class AnimManagerCallback implements AnimationListener {
    final AnimQueueView manager;

    AnimManagerCallback(AnimQueueView manager) {
        this.manager = manager;
    }

    @Override
    public void onFinished() {
        this.manager.scheduleNext();
    }

    @Override
    public void onStarted() {
    }
}
