/*
 * Builds the F16 entry animation on the same plan as the carrier view. The constructor takes the
 * queue's handler and the nickname, inflates the layout, and binds the base views plus a second
 * effect, a bullet image and four rockets. It chains a 2500 ms fly-in with a 500 ms fade-out.
 * F16StartListener starts the loops, bullets and rocket tasks when the fly-in begins, and
 * F16EndListener reports the end after the fade-out.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * F16动画view类
 */
@SuppressLint("NewApi") public class F16AnimView extends BaseCarAnimView {
	/**
	 * Second effect image; F16StartListener sends it further right than effectView.
	 */
	ImageView effect2View;
	/**
	 * Its background must be an AnimationDrawable, because the start listener casts it and starts
	 * the frames.
	 */
	ImageView bulletView;
	/**
	 * Each rocket is made visible and launched by its own fly task, posted from F16StartListener.
	 */
	ImageView rocketOneView;
	ImageView rocketTwoView;
	ImageView rocketThreeView;
	ImageView rocketFourView;
	/**
	 * When null, the delayed nickname and rocket tasks are never posted.
	 */
	Handler handler;

	public F16AnimView(Context context, String nickname,
			AnimQueueView<?> animQueueView) {
		super(context);
		handler = animQueueView.getHandler();
		this.nickname = nickname;
		initView(context);
	}

	private void initView(Context context) {
		// Re-reads the screen size so the x animator below can start from screenWidth.
		super.init(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.anim_f16__item, this, true);

		animContainer = (RelativeLayout) findViewById(R.id.rl_f16_anim);
		carView = (ImageView) findViewById(R.id.iv_f16);
		effectView = (ImageView) findViewById(R.id.iv_f16_effect);
		effect2View = (ImageView) findViewById(R.id.iv_f16_effect2);
		nicknameBg = (ImageView) findViewById(R.id.iv_nickname_bg);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		bulletView = (ImageView) findViewById(R.id.iv_f16_effect_bullet);
		rocketOneView = (ImageView) findViewById(R.id.iv_f16_rocket_one);
		rocketTwoView = (ImageView) findViewById(R.id.iv_f16_rocket_two);
		rocketThreeView = (ImageView) findViewById(R.id.iv_f16_rocket_three);
		rocketFourView = (ImageView) findViewById(R.id.iv_f16_rocket_four);

		// The fade-in runs over 2000 ms, and the move and scale over 2500 ms, all from 0 ms.
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(animContainer,
				"alpha", 0.0f, 1.0f).setDuration(2000);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(animContainer,
				"alpha", 1.0f, 0.0f).setDuration(500);
		// A 2000 ms hold after the 2500 ms fly-in puts the fade-out at 4500 to 5000 ms. That is
		// after the last rocket, posted at 3000 ms and 1800 ms long, ends at 4800 ms.
		objectAnimator2.setStartDelay(2000);

		// Stops at dip2px(90), a larger x than the carrier view's dip2px(70).
		ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(animContainer,
				"x", screenWidth, ToastUtil.dip2px(90)).setDuration(2500);
		int getHeight = context.getResources().getInteger(
				R.integer.f16_anim_y_height);
		ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(animContainer,
				"y", -ToastUtil.dip2px(100), ToastUtil.dip2px(getHeight))
				.setDuration(2500);

		ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(animContainer,
				"scaleX", 0, 1.3f).setDuration(2500);
		ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(animContainer,
				"scaleY", 0, 1.3f).setDuration(2500);
		AnimatorSet animSetXY1 = new AnimatorSet();
		animSetXY1.playTogether(objectAnimator1, objectAnimator5,
				objectAnimator6, objectAnimator3, objectAnimator4);
		// Attached to the inner fly-in set, so the extras begin with it.
		animSetXY1.addListener(new F16StartListener(this, context));
		animatorSet = new AnimatorSet();
		animatorSet.play(animSetXY1);
		animatorSet.play(objectAnimator2).after(animSetXY1);
		// Attached to the outer set, so the end is reported after the fade-out.
		animatorSet.addListener(new F16EndListener(this));
	}
}
