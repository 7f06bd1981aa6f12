package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.callback.AnimationListener;

/**
 * Resumes the queue once the gift animation resources are ready; a failure leaves it waiting.
 */
class AnimManagerCallback implements AnimationListener {
    final AnimQueueView manager;

    AnimManagerCallback(AnimQueueView manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        this.manager.scheduleNext();
    }

    @Override
    public void onFailure() {
    }
}
