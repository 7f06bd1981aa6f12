/*
 * Keeps a view's visibility in step with the slide-and-fade animator from
 * RoomNavigator.createSlideFadeAnimator. The view is made visible as the animation starts, so a
 * fade-in can be seen. When it ends or is cancelled, the view is left VISIBLE for a show and
 * INVISIBLE for a hide.
 */
package com.cydero.m95xiu.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    private final View view;
    private final boolean visible;

    VisibilityAnimatorListener(View view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This runs for hides too, so a hidden view reappears while it fades out.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel applies the same end state as a normal finish, so a stopped hide still leaves
        // the view hidden.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
