/*
 * Builds a car's entrance as two chained sets on the container. In the first, the car flies in
 * from the right edge while growing from 0.2 to full size and fading in. In the second, after a
 * hold, it slides off to the left and fades. CarSetListener hooks the start of the first set,
 * CarTankListener the start of the second, and CarEndListener the end of the whole; all three read
 * this view's package-private fields and handler. The effect image's blink starts here at
 * construction, independent of the sets.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.UiUtils;

/**
 * 座驾进场动画
 *
 */
@SuppressLint("NewApi")
public class CarAnimView extends BaseCarAnimView {
    RelativeLayout nicknameBg2;
	/**
	 * Shared with CarSetListener, which reuses it for the view animation and to time the nickname
	 * at moveDuration - 300, which is 950 ms.
	 */
	int moveDuration = 1250;
	private int fadeDuration = 1500;
	private int startHeight = 0;
	private int midHeight = 0;
	private int endHeight = 0;
	/**
	 * Used twice: as the hold before the exit fade, and by CarTankListener as the delay before
	 * hiding the tank effect.
	 */
	int delayDuration = 2000;
    ImageView tankEffect;
    /**
     * May be null, in which case the listeners skip their timed tasks.
     */
    Handler handler;
    public CarAnimView(Context context, String nickname, AnimQueueView<?> queueView) {
		super(context);
        this.handler = queueView.getHandler();

        this.nickname = nickname;

        initView(context);
	}

    private void initView(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.anim_car_item, this, true);

        animContainer = (RelativeLayout) findViewById(R.id.rl_anim);
        carView = (ImageView) findViewById(R.id.iv_car);
        effectView = (ImageView) findViewById(R.id.iv_effect);
        nicknameBg2 = (RelativeLayout) findViewById(R.id.rl_nickname_bg);
        nicknameBg = (ImageView) findViewById(R.id.iv_nickname_bg);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        tankEffect = (ImageView) findViewById(R.id.iv_tank_effect);

        // Heights are read as raw integers and converted with UiUtils.toPx when the animators are
        // built.
        startHeight = context.getResources().getInteger(R.integer.car_anim_start_height);
        midHeight = context.getResources().getInteger(R.integer.car_anim_start_height2);
        endHeight = context.getResources().getInteger(R.integer.car_anim_start_height3);

        // A repeat count of -1 means infinite, so the effect blinks 1→0→1 once per second for as
        // long as it runs.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(effectView, "alpha", 1f, 0f).setDuration(500);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.start();

        // The first set lasts as long as its longest child, which is the 1500 ms fade rather than
        // the 1250 ms move, so the container keeps fading in for 250 ms after it has stopped.
        ObjectAnimator alphaStart = ObjectAnimator.ofFloat(animContainer, "alpha", 0, 1).setDuration(fadeDuration);

        // Starting x at screenWidth puts the container just past the right edge.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(animContainer, "x", screenWidth,
                UiUtils.toPx(40.0f)).setDuration(moveDuration);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(animContainer, "y", UiUtils.toPx(startHeight),
                UiUtils.toPx(midHeight)).setDuration(moveDuration);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animContainer, "scaleX", 0.2f, 1.0f).setDuration(moveDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animContainer, "scaleY", 0.2f, 1.0f).setDuration(moveDuration);

        AnimatorSet startSet = new AnimatorSet();
        startSet.playTogether(alphaStart, scaleX, scaleY, moveX, moveY);
        startSet.addListener(new CarSetListener(this));

        // alphaEnd waits delayDuration (2000 ms) and fades for 500 ms, so the second set lasts
        // 2500 ms. The move-off finishes within its first 500 ms.
        ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(animContainer, "alpha", 1, 0).setDuration(500);
        alphaEnd.setStartDelay(delayDuration);
        // -screenWidth/2 uses integer division before widening to float.
        ObjectAnimator moveX2 = ObjectAnimator.ofFloat(animContainer, "x", UiUtils.toPx(40.0f),
                -screenWidth/2).setDuration(500);
        ObjectAnimator moveY2 = ObjectAnimator.ofFloat(animContainer, "y", UiUtils.toPx(midHeight),
                UiUtils.toPx(endHeight)).setDuration(500);

        // Both scales run from 1.0 to 1.0, which holds full size during the exit.
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(animContainer, "scaleX", 1.0f, 1.0f).setDuration(500);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(animContainer, "scaleY", 1.0f, 1.0f).setDuration(500);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(alphaEnd, moveX2, moveY2, scaleX2, scaleY2);
        animatorSet2.addListener(new CarTankListener(this));

        // Total timeline: the first set runs 0–1500 ms and the second 1500–4000 ms, so
        // CarEndListener fires about 4000 ms after start. The tank effect appears at 1500 ms and
        // is hidden at 3500 ms.
        animatorSet = new AnimatorSet();
        animatorSet.play(startSet);
        animatorSet.play(animatorSet2).after(startSet);
        animatorSet.addListener(new CarEndListener(this));
    }
}
