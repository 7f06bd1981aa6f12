/*
 * Runs on every layout pass. It divides the bottom layout's vertical window position by the
 * panel's userRole value and compares the ratio with 0.65 to decide whether the bottom bar is
 * shown.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;

/**
 * 底部布局位置变化时切换输入区域状态
 */
class FruitGameKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FruitGameInputPanel inputPanel;

    FruitGameKeyboardLayoutListener(FruitGameInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    @Override
    public void onGlobalLayout() {
        final int[] location = new int[2];
        inputPanel.bottomLayout.getLocationInWindow(location);
        // Example: a y of 600 with userRole 1000 gives 0.6, which is below 0.65, so the bar is
        // shown. A userRole of 0 makes the float division yield Infinity or NaN, and both take the
        // hiding branch.
        float rate = (float) location[1] / inputPanel.userRole;

        if (rate < 0.65) {
            inputPanel.flagUnused = true;
            inputPanel.updateBottomBar(LiveUtil.AnimState.AE_VISIABLE);
        } else {
            // At or above 0.65 the panel leaves barrage mode, refreshes its hint, shows the
            // expression button and resets the speaker icon before hiding the bar.
            inputPanel.flagUnused = false;
            inputPanel.barrageMode = false;
            inputPanel.refreshInputHint();
            inputPanel.expressionButton.setVisibility(View.VISIBLE);
            inputPanel.speakerIcon.setImageResource(R.drawable.live_speaker_normal);
            inputPanel.updateBottomBar(LiveUtil.AnimState.AE_IN_VISIABLE);
        }
    }
}
