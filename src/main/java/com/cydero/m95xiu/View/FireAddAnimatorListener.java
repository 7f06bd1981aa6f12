package com.cydero.m95xiu.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the score gain text while its animation runs and hides it again at the end.
 */
class FireAddAnimatorListener extends AnimatorListenerAdapter {
    final LivePkView pkView;
    final TextView textView;

    FireAddAnimatorListener(LivePkView pkView, TextView textView) {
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
