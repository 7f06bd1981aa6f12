/*
 * Resets the LiveGG animation state to LAE_NULL on every touch. It returns false, so the event is
 * not consumed and the view still handles it.
 */
package com.cydero.m95xiu;

import android.view.MotionEvent;
import android.view.View;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveGGTouchListener implements View.OnTouchListener {
    final LiveGGActivity activity;

    LiveGGTouchListener(LiveGGActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
        return false;
    }
}
