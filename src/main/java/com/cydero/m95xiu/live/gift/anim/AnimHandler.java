/*
 * Runs the queue of the AnimQueueView passed in, through four message codes on the handler's
 * thread. Code 4 forwards to code 2. Code 2, when the view is not paused and its queue holds
 * items, logs the queue size and sends code 1. Code 1, when the view is active, the queue is
 * non-empty and canPlay() agrees, clears active and passes the polled head to playItem. Code 3
 * empties the container, and other codes are ignored.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class AnimHandler extends Handler {
    final AnimQueueView manager;

    AnimHandler(AnimQueueView manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // play the next queued item
                if (this.manager.active && this.manager.queue != null && !this.manager.queue.isEmpty() && this.manager.canPlay()) {
                    // Clearing active before playItem turns any later code 1 into a no-op until
                    // active is true again, so items start one at a time.
                    this.manager.active = false;
                    this.manager.playItem(this.manager.queue.poll());
                }
                break;
            case 2:
                // check whether anything is waiting and trigger playback
                if (!(this.manager.paused || this.manager.queue == null || this.manager.queue.isEmpty())) {
                    LogUtil.logDebug("ffff", new StringBuilder(String.valueOf("## ")).append(this.manager.name).append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_baseanimmanager__1)).append(this.manager.queue.size()).toString());
                    if (this.manager.handler != null) {
                        this.manager.handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 3:
                if (this.manager.container != null) {
                    this.manager.container.removeAllViews();
                }
                break;
            case 4:
                if (this.manager.handler != null) {
                    this.manager.handler.sendEmptyMessage(2);
                }
                break;
            default:
                break;
        }
    }
}
