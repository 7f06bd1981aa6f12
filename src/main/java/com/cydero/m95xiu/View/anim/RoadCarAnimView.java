/*
 * Builds the road car entry. It inflates the road layout into this view, sets the nickname text,
 * and plays a set that slides the whole view in from the right while the car image wobbles.
 * RoadAnimListener, attached to the slide, takes over when the car stops. RoadExitTask later
 * slides the car off to the left.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 横穿道路动画实现类
 */
@SuppressLint("NewApi") public class RoadCarAnimView extends BaseCarAnimView {
	private Context roadContext;
	/**
	 * Taken from the queue view; RoadAnimListener posts the exit here. Without it, the exit and
	 * the onAnimEnd call never happen.
	 */
	Handler handler;

	public RoadCarAnimView(Context context, String nickname,
			AnimQueueView<?> animQueueView) {
		super(context);
		handler = animQueueView.getHandler();
		this.nickname = nickname;
		initRoadView(context);
	}

	private void initRoadView(Context context) {
		roadContext = context;
		// View.inflate with this as root returns this view, so the x animator below moves the
		// whole RoadCarAnimView.
		View view = inflate(roadContext,
				R.layout.horizental_road, this);
		setGravity(Gravity.CENTER_VERTICAL);
		carView = (ImageView) view.findViewById(R.id.iv_car);
		effectView = (ImageView) findViewById(R.id.iv_effect);
		nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
		nicknameView.setText(nickname);
		// Example: a 1080 px display width slides the view from x = 1080 to 1080 / 6 = 180 in 1000
		// ms, speeding up as it goes.
		int width = ToastUtil.getDisplayWidth(roadContext);
		ObjectAnimator containAnimator = ObjectAnimator.ofFloat(view, "x",
				width, width / 6).setDuration(1000);
		containAnimator.setInterpolator(new AccelerateInterpolator());
		// Rocks the car between -3 and 3 degrees, reversing forever. No duration is set, so the
		// animator's default duration applies.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(carView,
				"rotation", -3.0f, 3.0f);
		objectAnimator.setRepeatCount(-1);
		objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		animatorSet = new AnimatorSet();
		// The listener gets the wobble, the view and the width so it can end the wobble now and
		// drive the exit later.
		containAnimator.addListener(new RoadAnimListener(this, objectAnimator,
				view, width));
		animatorSet.playTogether(containAnimator, objectAnimator);
	}
}
