/*
 * After the animal set ends, it shows the circle effect and starts its frame animation. It then
 * posts HideEffectTask at 1000 ms and AnimalEndCallbackTask at 2000 ms, so the owner's end
 * callback comes two seconds after the movement stops.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

/**
 *  动物进场动画结束后播放光圈动画，1秒后隐藏特效，2秒后回调结束
 */

class AnimalSetEndListener extends AnimatorListenerAdapter {
    final AnimalCarAnimView owner;

    AnimalSetEndListener(AnimalCarAnimView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.circleEffect.setVisibility(View.VISIBLE);
        ((AnimationDrawable)owner.circleEffect.getBackground()).start();

        // Unlike the aircraft and car listeners, a missing handler is replaced rather than
        // skipped, so both tasks are always posted. The new Handler binds to the calling thread's
        // looper and is kept on the owner.
        if(owner.handler == null) {
            owner.handler = new Handler();
        }
        owner.handler.postDelayed(new HideEffectTask(this), 1000);

        owner.handler.postDelayed(new AnimalEndCallbackTask(this), 2000);
    }
}
