/*
 * Result listener that LoveGiftLoader hands to GiftFlyAnimator. Whatever the flag or message, it
 * posts a LoveGiftCleanupTask 5000 ms later; if the handler is null, it posts nothing.
 */
package com.cydero.m95xiu.live.gift.anim;

import com.cydero.m95xiu.callback.ActionResultListener;

class LoveGiftCompleteListener implements ActionResultListener {
    final LoveGiftLoader owner;

    LoveGiftCompleteListener(LoveGiftLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isFinish, String message) {
        if (this.owner.owner.handler != null) {
            this.owner.owner.handler.postDelayed(new LoveGiftCleanupTask(this), 5000);
        }
    }
}
