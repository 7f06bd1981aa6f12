package com.cydero.m95xiu.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.EggBean;

/**
 * One egg of the egg game: its picture, name and price. The egg floats gently while it waits,
 * wobbles for a moment when tapped, and a tap tells the HitListener which egg was chosen.
 */
public class HitEggView extends RelativeLayout implements View.OnClickListener {

    public interface HitListener {
        void onEggHit(EggBean egg);
    }

    private ImageView eggImage;
    private TextView nameText;
    private TextView descText;
    private EggBean egg;
    private HitListener hitListener;
    private ObjectAnimator floatAnimator;
    private ObjectAnimator hitAnimator;

    public HitEggView(Context context) {
        super(context);
        init(context);
    }

    public HitEggView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hit_egg_view, this, true);
        eggImage = (ImageView) findViewById(R.id.iv_img);
        nameText = (TextView) findViewById(R.id.tv_name);
        descText = (TextView) findViewById(R.id.tv_description);
        eggImage.setOnClickListener(this);
    }

    public void setHitListener(HitListener listener) {
        hitListener = listener;
    }

    public void setEggInfo(EggBean egg) {
        this.egg = egg;
        eggImage.setImageResource(egg.getResIcon());
        nameText.setText(egg.getName());
        descText.setText(egg.getDesc());
    }

    @Override
    public void onClick(View v) {
        if (hitListener != null) {
            hitListener.onEggHit(egg);
        }
        stopAnimation();
        hitAnimator = ObjectAnimator.ofFloat(eggImage, "rotation", 0f, -8f, 8f, 0f);
        hitAnimator.setDuration(300);
        hitAnimator.setRepeatCount(5);
        hitAnimator.start();
    }

    /** Stops the wobble of a hit and sets the egg upright. */
    public void stopHitAnimation() {
        if (hitAnimator != null) {
            hitAnimator.cancel();
            hitAnimator = null;
        }
        eggImage.setRotation(0f);
    }

    /** Stops the waiting float. */
    public void stopAnimation() {
        if (floatAnimator != null) {
            floatAnimator.cancel();
            floatAnimator = null;
        }
        eggImage.setTranslationY(0f);
    }

    /** Shows the egg and its texts, or hides them all, with the given View visibility. */
    public void setAllVisibility(int visibility) {
        eggImage.setVisibility(visibility);
        nameText.setVisibility(visibility);
        descText.setVisibility(visibility);
    }

    /** The egg rises in and starts floating; listener may be null. */
    public void playEnterAnimation(Animator.AnimatorListener listener) {
        setAllVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "translationY", getResources().getDisplayMetrics().density * 40, 0f));
        set.setDuration(400);
        set.setInterpolator(new DecelerateInterpolator());
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        floatAnimator = ObjectAnimator.ofFloat(eggImage, "translationY", 0f, -getResources().getDisplayMetrics().density * 4, 0f);
        floatAnimator.setStartDelay(400);
        floatAnimator.setDuration(1200);
        floatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatAnimator.start();
    }

    /** The egg stops and fades out; listener may be null. */
    public void playExitAnimation(Animator.AnimatorListener listener) {
        stopAnimation();
        stopHitAnimation();
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fade.setDuration(300);
        if (listener != null) {
            fade.addListener(listener);
        }
        fade.start();
    }
}
