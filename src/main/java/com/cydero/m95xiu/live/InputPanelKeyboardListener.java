/*
 * On every layout pass, sets the fast-chat state from how high the bottom bar sits in the window.
 */
package com.cydero.m95xiu.live;

import android.view.ViewTreeObserver;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class InputPanelKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LiveInputPanel host;

    InputPanelKeyboardListener(LiveInputPanel host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        this.host.bottomBar.getLocationInWindow(location);
        // Example: y 600 with screenWidth 1080 gives about 0.56, under 0.65, so the panel turns
        // visible; y 800 gives about 0.74 and hides it.
        float ratio = (float) location[1] / (float) this.host.screenWidth;
        if (ratio < 0.65D) {
            this.host.fastChatShown = true;
            this.host.applyPanelState(LiveUtil.AnimState.AE_VISIABLE);
        } else {
            this.host.fastChatShown = false;
            this.host.applyPanelState(LiveUtil.AnimState.AE_IN_VISIABLE);
        }

    }
}
