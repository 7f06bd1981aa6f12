/*
 * Animation listener that runs the base clearing on end and then removes the host's input area
 * from the layout.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class HideAfterAnimationListener extends LiveUtil.AnimationClearListener {
    final LiveInputPanel host;

    HideAfterAnimationListener(LiveInputPanel host, View view) {
        super(view);
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the input area takes no space once hidden.
        this.host.inputParent.setVisibility(View.GONE);
    }
}
