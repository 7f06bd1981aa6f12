/*
 * Completes closePop. Once the slide-down animation ends and the base listener has run, it sets
 * the pop window to GONE and calls loadUrl with an empty string on the WebView.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.view.animation.Animation;

import com.cydero.m95xiu.live.chatmessage.LiveUtil;

class PopHideListener extends LiveUtil.AnimationClearListener {
    final AnchorLevelPanel owner;

    PopHideListener(AnchorLevelPanel anchorLevelPanel, final View v) {
	super(v);
	owner = anchorLevelPanel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
	super.onAnimationEnd(animation);
	owner.popWindow.setVisibility(View.GONE);
	owner.webView.loadUrl("");
    }
}
