/*
 * Sets the header block GONE when the hide animation ends, so once it reaches alpha 0 it no longer
 * takes layout space.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 主播头部隐藏动画结束后，隐藏头部。
 */
class FruitGameHideAnimationListener extends AnimatorListenerAdapter {
    final FruitGameAnchorPanel panel;
    FruitGameHideAnimationListener(FruitGameAnchorPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // onAnimationEnd also fires when the animator is cancelled, so a cancelled hide still
        // leaves the block GONE.
        panel.anchorHead.setVisibility(View.GONE);
    }
}
