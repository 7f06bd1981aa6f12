/*
 * Shows an image when its animator starts. Ten seconds after the animator ends, it hides the
 * owning LivePkView by posting a HideImageRunnable on the pk view's handler.
 */
package com.cydero.m95xiu.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class ImageDelayHideListener extends AnimatorListenerAdapter {
    final LivePkView pkView;
    final ImageView imageView;

    ImageDelayHideListener(LivePkView pkView,ImageView imageView) {
        this.pkView = pkView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The handler is created on first use and then shared through the pk view. The no-argument
        // Handler binds to the looper of the thread that runs this callback.
        if (pkView.handler == null) {
            pkView.handler = new Handler();
        }
        pkView.handler.postDelayed(new HideImageRunnable(this), 10* 1000);
    }
}
