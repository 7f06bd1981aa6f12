/*
 * Switches the activity's live animation state to LAE_NULL on every touch event, including each
 * move. It returns false, so the touch is not consumed and the view still handles it.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.MotionEvent;
import android.view.View;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * 点击屏幕时，重置直播动画状态。
 */
class FruitGameTouchListener implements View.OnTouchListener {
    final LiveFruitGameActivity activity;
    FruitGameTouchListener(LiveFruitGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.switchAnimState(LiveUtil.LiveAnimState.LAE_NULL);
        return false;
    }
}
