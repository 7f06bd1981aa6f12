/*
 * Touch listener for the live room that resets the UI animation state to LAE_NULL on each touch.
 * It returns false, so the event is not consumed and still reaches the view's other handling.
 */
package com.cydero.m95xiu;

import android.view.MotionEvent;
import android.view.View;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class LiveRoomTouchListener implements View.OnTouchListener {

    final LiveRoomActivity activity;

    LiveRoomTouchListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
        return false;
    }

}
