/*
 * Lets the base listener clear the animated view when an animation ends, then hides the input
 * panel's inputParent with GONE so it takes no layout space.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class FruitGameAnimationEndListener extends LiveUtil.AnimationClearListener {
    final FruitGameInputPanel inputPanel;

    FruitGameAnimationEndListener(FruitGameInputPanel inputPanel, View view) {
        super(view);
        this.inputPanel = inputPanel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        inputPanel.inputParent.setVisibility(View.GONE);
    }
}
