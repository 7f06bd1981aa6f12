/*
 * Plays fly animations for a set of icon views. The constructor starts one per view: at once when
 * delay is not positive, otherwise by posting a FlyTask for each index on the given handler after
 * delay ms. Each animation combines a move, a hold at full opacity and a shrink from 1.5x. Each
 * reports its end to a FlyEndCounter bound to this animator.
 */
package com.cydero.m95xiu.live.gift.anim.overlay;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionResultListener;

public class GiftFlyAnimator {

    private ImageView[] views = null;
    int [] startX = null;
    int [] startY = null;
    int [] endX = null;
    int [] endY = null;
    private int delay;
    int count = 0;
    int finished = 0;
    ActionResultListener endListener = null;
    Activity activity;

    /**
     * Base task that holds an icon's index and view; FlyTask overrides run to animate it.
     */
    public class DelayedTask implements Runnable{
        public int index;
        public ImageView view;
        public DelayedTask(int pos, ImageView v){
            index = pos;
            view = v;
        }

        @Override
        public void run() {

        }
    }

    public GiftFlyAnimator(Activity act, Handler handler, int delay, ImageView views[],int[] startX, int[] startY,
        int endX[], int endY[], ActionResultListener listener){
        this.views = views;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        activity = act;
        if(views != null){
            // A null views array leaves count at 0, so nothing starts. The coordinate arrays must
            // be at least count long.
            count = views.length;
        }
        this.delay = delay;
        this.endListener = listener;
        for(int i = 0; i < count; ++i){
            if(this.delay <= 0){
                playFlyAnimation(act, views[i], this.startX[i], this.startY[i], this.endX[i], this.endY[i]);
            }else{
                if(handler != null){
                    // Each task gets the same delay, so all icons start together; a null handler
                    // means none start on this path.
                    handler.postDelayed(new FlyTask(this, i, views[i]), this.delay);
                }
            }
        }
    }

    /**
     * The parameters are ordered (startX, endX, startY, endY) to match TranslateAnimation(fromX,
     * toX, fromY, toY). Callers pass startX[i], startY[i], endX[i], endY[i], which become fromX,
     * toX, fromY and toY in that order.
     */
    final void playFlyAnimation(Activity act, ImageView view, float startX, float endX, float startY, float endY){
        if(view != null) {
            Animation go = new TranslateAnimation(startX, endX, startY, endY); // 动画

            go.setDuration(1500);

            go.setFillAfter(true);

            //alpha
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 1.0f);
            alphaAnim.setDuration(2000);
            alphaAnim.setFillAfter(true);
            alphaAnim.setStartOffset(1000);

            //scale
            float aniToX = Float.parseFloat(act.getResources().getString(R.string.scaletoY));
            float aniToY = aniToX;
            ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, aniToX, 1.5f, aniToY,
                    Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            scaleAnim.setDuration(2000);

            scaleAnim.setFillAfter(true);

            // false lets each child keep its own interpolator, and fill-after leaves each icon at
            // its final position and scale.
            AnimationSet goset = new AnimationSet(false);
            goset.addAnimation(go);
            goset.addAnimation(alphaAnim);
            goset.addAnimation(scaleAnim);
            goset.setFillAfter(true);
            goset.setAnimationListener(new FlyEndCounter(this));

            view.startAnimation(goset);
        }
    }
}
