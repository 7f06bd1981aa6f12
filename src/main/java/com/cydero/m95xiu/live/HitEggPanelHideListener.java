/*
 * Tracks the hit-egg panel's hide animation. owner.ready stays false while it plays, and on
 * completion the panel container is set to GONE and the chat tabs return to their first page.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class HitEggPanelHideListener extends LiveUtil.AnimationClearListener {

    final HitEggPanel owner;

    HitEggPanelHideListener(HitEggPanel owner, View v) {
        super(v);
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.ready = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        owner.ready = true;
        owner.container.clearAnimation();
        owner.container.setVisibility(View.GONE);
        // Each link in the chain is null-checked because the activity, chat panel, tab fragment or
        // pager may be missing. Page 0 is the public chat tab.
        if (owner.activity != null
                && owner.activity.getChatPanel() != null
                && owner.activity.getChatPanel().getMessageTabs() != null
                && owner.activity.getChatPanel().getMessageTabs().getViewPager() != null)
            owner.activity.getChatPanel().getMessageTabs().getViewPager().setCurrentItem(0);
    }
}
