/*
 * On each global layout pass, infers from the bottom view's position whether the soft keyboard is
 * open, and sets the input layout's visibility state to match.
 */
package com.cydero.m95xiu.live;

import android.view.ViewTreeObserver;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class InputControllerKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LiveInputController owner;

    InputControllerKeyboardListener(LiveInputController owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // 根据底部view在窗口中的纵向位置切换显示状态
        int[] viewLocation = new int[2];
        owner.inputBottomLayout.getLocationInWindow(viewLocation);
        // The bottom view's window y is divided by owner.screenWidth. For example, y 600 with
        // width 1080 gives 0.56, which is below 0.65 and counts as open.
        float rate = (float) viewLocation[1] / owner.screenWidth;
        if (rate < 0.65) { // 键盘打开
            owner.updateLayoutVisibility(LiveUtil.AnimState.AE_VISIABLE);
        } else { // 键盘关闭
            owner.updateLayoutVisibility(LiveUtil.AnimState.AE_IN_VISIABLE);
        }
    }
}
