/*
 * Ends a LoginPanel slide-down by running the base listener's end handling, then setting the
 * panel's login layout to GONE so it no longer takes space.
 */
package com.cydero.m95xiu.View;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimationClearListener;

class PanelHideAnimationListener extends AnimationClearListener {
    final LoginPanel panel;

    PanelHideAnimationListener(LoginPanel panel,View view) {
        super(view);
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        panel.loginLayout.setVisibility(View.GONE);
    }

}
