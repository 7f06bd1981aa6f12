/*
 * Returns the animation views to their idle look. It sets the container background to the
 * transparent colour, hides the nickname label and its background, and stops and hides the tank
 * effect. All views are reached through the listener's panel.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;

import com.dongby.android.mmshow.inter.R;

class AircraftResetTask implements Runnable {
    final DelayedStartListener owner;

    AircraftResetTask(DelayedStartListener listener) {
       owner = listener;
    }

    public void run() {
        owner.panel.animContainer.setBackgroundResource(R.color.transparent);
        owner.panel.nicknameBg.setVisibility(View.GONE);
        owner.panel.nicknameView.setVisibility(View.GONE);
        // clearAnimation drops any running or filled-after transform before the view is hidden, so
        // a later showing starts from its laid-out position.
        owner.panel.tankEffect.clearAnimation();
        owner.panel.tankEffect.setVisibility(View.GONE);
    }
}
