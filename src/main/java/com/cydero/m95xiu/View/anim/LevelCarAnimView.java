/*
 * Builds a priced car entrance with the same two-set shape as CarAnimView. The car flies in from
 * the right while growing and fading in, then holds, slides off to the left and fades. The car's
 * price picks the fade and hold lengths, so cars under the threshold play a shorter entrance.
 * AnimStartListener, DelayedStartListener and CarEndCallbackListener are attached to the sets.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.UiUtils;

/**
 * 豪华座驾进入进来相关动画类
 *
 */
public class LevelCarAnimView extends BaseCarAnimView {
	RelativeLayout nicknameBg3;
	/**
	 * These initial values are overwritten by the price branch in initView before any animator
	 * reads them.
	 */
	int moveDuration = 1250;
	private int fadeDuration = 1500;
	private int startHeight = 0;
	private int midHeight = 0;
	private int endHeight = 0;
	int delayDuration = 2000;
	ImageView tankEffect;
	private CarBean carBean;
	/**
	 * Taken from the queue view and may be null.
	 */
	Handler handler;

	public LevelCarAnimView(Context context, String nickname, CarBean carBean, AnimQueueView<?> queueView) {
		super(context);
		this.handler = queueView.getHandler();
		this.carBean = carBean;
		this.nickname = nickname;

		initView(context);
	}

	/**
	 * Public and run by the constructor. Calling it again would inflate the layout into this view
	 * a second time and rebuild every animator.
	 */
	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.anim_car_item, this, true);

		animContainer = (RelativeLayout) findViewById(R.id.rl_anim);
		carView = (ImageView) findViewById(R.id.iv_car);
		effectView = (ImageView) findViewById(R.id.iv_effect);
		nicknameBg3 = (RelativeLayout) findViewById(R.id.rl_nickname_bg);
		nicknameBg = (ImageView) findViewById(R.id.iv_nickname_bg);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		tankEffect = (ImageView) findViewById(R.id.iv_tank_effect);

		// Below 28000, the fade is 750 ms and the hold 1000 ms; otherwise both are 1500 ms. The
		// move is 1250 ms either way.
		if (Long.valueOf(carBean.getPrice()) < 28000) {
			moveDuration = 1250;
			fadeDuration = 750;
			delayDuration = 1000;
		} else {
			moveDuration = 1250;
			fadeDuration = 1500;
			delayDuration = 1500;
		}

		startHeight = context.getResources().getInteger(
				R.integer.car_anim_start_height);
		midHeight = context.getResources().getInteger(
				R.integer.car_anim_start_height2);
		endHeight = context.getResources().getInteger(
				R.integer.car_anim_start_height3);

		// The effect starts blinking 1→0→1 at construction, before the sets run, and repeats
		// forever.
		ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(effectView,
				"alpha", 1f, 0f).setDuration(500);
		alphaAnimation.setRepeatCount(-1);
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		alphaAnimation.start();

		// The first set lasts max(fade, move): 1250 ms for a price under 28000, 1500 ms otherwise.
		ObjectAnimator alphaStart = ObjectAnimator.ofFloat(animContainer,
				"alpha", 0, 1).setDuration(fadeDuration);

		ObjectAnimator moveX = ObjectAnimator.ofFloat(animContainer, "x",
				screenWidth,
				UiUtils.toPx(40.0f)).setDuration(moveDuration);
		ObjectAnimator moveY = ObjectAnimator
				.ofFloat(animContainer, "y",
						UiUtils.toPx(startHeight), UiUtils.toPx(midHeight))
				.setDuration(moveDuration);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(animContainer, "scaleX",
				0.2f, 1.0f).setDuration(moveDuration);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(animContainer, "scaleY",
				0.2f, 1.0f).setDuration(moveDuration);

		AnimatorSet startSet = new AnimatorSet();
		startSet.playTogether(alphaStart, scaleX, scaleY, moveX, moveY);
		startSet.addListener(new AnimStartListener(this));

		// The second set lasts the hold plus 500 ms: 1500 ms under the threshold, 2000 ms
		// otherwise. The slide-off is done within its first 500 ms.
		ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(animContainer,
				"alpha", 1, 0).setDuration(500);
		alphaEnd.setStartDelay(delayDuration);
		ObjectAnimator moveX2 = ObjectAnimator.ofFloat(animContainer, "x",
				UiUtils.toPx(40.0f),
				-screenWidth / 2).setDuration(500);
		ObjectAnimator moveY2 = ObjectAnimator
				.ofFloat(animContainer, "y",
						UiUtils.toPx(midHeight), UiUtils.toPx(endHeight))
				.setDuration(500);

		ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(animContainer,
				"scaleX", 1.0f, 1.0f).setDuration(500);
		ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(animContainer,
				"scaleY", 1.0f, 1.0f).setDuration(500);

		AnimatorSet animatorSet2 = new AnimatorSet();
		animatorSet2.playTogether(alphaEnd, moveX2, moveY2, scaleX2, scaleY2);
		animatorSet2.addListener(new DelayedStartListener(this));

		// Worked totals: a price of 10000 gives 1250 + 1500 = 2750 ms, and a price of 30000 gives
		// 1500 + 2000 = 3500 ms before the outer set ends.
		animatorSet = new AnimatorSet();
		animatorSet.play(startSet);
		animatorSet.play(animatorSet2).after(startSet);
		animatorSet.addListener(new CarEndCallbackListener(this));
	}
}
