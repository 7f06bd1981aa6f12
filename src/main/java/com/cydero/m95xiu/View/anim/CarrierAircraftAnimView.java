/*
 * Builds the carrier aircraft entry animation. The constructor takes its handler from the queue
 * view, stores the nickname, inflates the layout and wires a two-stage AnimatorSet. The first
 * stage is a 2500 ms fly-in that fades, grows and moves the container in from the right; the
 * second is a 500 ms fade-out. AircraftStartListener runs the timed extras when the fly-in starts,
 * and CarrierAircraftEndListener reports the end once the fade-out finishes.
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
 * 飞机动画view类
 */
@SuppressLint("NewApi") public class CarrierAircraftAnimView extends BaseCarAnimView {
	ImageView carrierView;
	ImageView planeView;
	/**
	 * Taken from the AnimQueueView; the start listener posts its delayed tasks here and skips them
	 * when it is null.
	 */
	Handler handler;

	public CarrierAircraftAnimView(Context context, String nickname,
			AnimQueueView<?> animQueueView) {
		super(context);
		handler = animQueueView.getHandler();
		this.nickname = nickname;
		initView(context);
	}

	private void initView(Context context) {
		// Repeats the base init, so screenWidth is ready for the x animator below.
		super.init(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.anim_aircraft_item, this,true);
		
		animContainer = (RelativeLayout) findViewById(R.id.rl_aircraft_anim);
		carView = (ImageView) findViewById(R.id.iv__aircraft);
		effectView = (ImageView) findViewById(R.id.iv_aircraft_effect);
		nicknameBg = (ImageView) findViewById(R.id.iv_nickname_bg);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		carrierView = (ImageView) findViewById(R.id.iv_aircraft_carrier);
		planeView = (ImageView) findViewById(R.id.iv_aircraft_plane_anim);

		// All fly-in animators start at 0 ms; the fade-in ends at 2000 ms, and the scale and move
		// end at 2500 ms.
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(animContainer,
				"alpha", 0.0f, 1.0f).setDuration(2000);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(animContainer,
				"alpha", 1.0f, 0.0f).setDuration(500);
		// The fade-out waits 1500 ms after the fly-in ends, so the container holds in place and is
		// gone by 2500 + 1500 + 500 = 4500 ms.
		objectAnimator2.setStartDelay(1500);

		// Enters from x = screenWidth, for example 1080 px, and stops at dip2px(70).
		ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(animContainer,
				"x", screenWidth, ToastUtil.dip2px(70)).setDuration(2500);
		// The vertical end point comes from an integer resource passed through dip2px; the start
		// is dip2px(100) above the top.
		int getHeight = context.getResources().getInteger(
				R.integer.f16_anim_y_height);
		ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(animContainer,
				"y", -ToastUtil.dip2px(100), ToastUtil.dip2px(getHeight))
				.setDuration(2500);

		// Both scales start at 0, so the container grows from nothing to 1.3 times its size.
		ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(animContainer,
				"scaleX", 0, 1.3f).setDuration(2500);
		ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(animContainer,
				"scaleY", 0, 1.3f).setDuration(2500);
		AnimatorSet animSetXY1 = new AnimatorSet();
		animSetXY1.playTogether(objectAnimator1, objectAnimator5,
				objectAnimator6, objectAnimator3, objectAnimator4);
		// Attached to the inner set, so its onAnimationStart fires as the fly-in begins, not after
		// the fade-out.
		animSetXY1.addListener(new AircraftStartListener(this, context));
		animatorSet = new AnimatorSet();
		animatorSet.play(animSetXY1);
		// Chains the fade-out after the fly-in. Both play calls must go to the same outer set for
		// the order to hold.
		animatorSet.play(objectAnimator2).after(animSetXY1);
		// Attached to the outer set, so onAnimEnd is reported only after the fade-out.
		animatorSet.addListener(new CarrierAircraftEndListener(this));
	}
}
