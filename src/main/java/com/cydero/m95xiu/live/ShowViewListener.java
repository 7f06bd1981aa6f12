/*
 * Animation end callback that sets the input controller's parent view to VISIBLE. It overrides the
 * end handling of LiveUtil.AnimationClearListener without calling it.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class ShowViewListener extends LiveUtil.AnimationClearListener {

    final LiveInputController owner;

    ShowViewListener(LiveInputController owner, View v) {
        super(v);
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.inputParentView.setVisibility(View.VISIBLE);
    }
}
