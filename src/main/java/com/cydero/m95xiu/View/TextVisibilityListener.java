/*
 * Keeps a TextView visible only while an animator runs. It is shown at start and set INVISIBLE,
 * keeping its layout space, as soon as the animator ends, with no delay, unlike
 * ImageDelayHideListener.
 */
package com.cydero.m95xiu.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

class TextVisibilityListener extends AnimatorListenerAdapter {
    final LivePkView pkView;
    final TextView textView;

    TextVisibilityListener(LivePkView pkView,TextView textView) {
        this.pkView = pkView;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setVisibility(View.INVISIBLE);
    }
}
