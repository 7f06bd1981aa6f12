/*
 * Holds the views, state and AnimatorSet shared by the rider entry animations. Subclasses inflate
 * their own layout, fill the protected view fields and build animatorSet, and startCarAnim then
 * plays it. Listeners in this package read these fields directly to move views and to notify
 * animCallback at start and end. The screen size is cached at construction so subclasses can start
 * their x animators off the right edge.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydero.m95xiu.callback.AnimCallback;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 坐骑动画基础view类
 */
public class BaseCarAnimView extends RelativeLayout {
	/**
	 * Text for the nickname label; subclasses set it in their constructors before building their
	 * views.
	 */
	protected String nickname;
	protected RelativeLayout animContainer;
	protected ImageView nicknameBg;
	protected TextView nicknameView;
	protected ImageView carView;
	protected ImageView effectView;
	/**
	 * Built by a subclass and null in this base class, so startCarAnim does nothing on a plain
	 * BaseCarAnimView.
	 */
	protected AnimatorSet animatorSet;
	/**
	 * Zero when the context is not an Activity; see init.
	 */
	protected int screenWidth;
	protected int screenHeight;
	protected Context context;
	/**
	 * Optional; every use in this package checks it for null before calling onAnimStart or
	 * onAnimEnd.
	 */
	protected AnimCallback animCallback;
	/**
	 * Defaults to 0 until setmCarResId is called.
	 */
	protected int carResId = 0;

	public BaseCarAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseCarAnimView(Context context) {
		super(context);
		init(context);
	}

	public AnimCallback getOnAnimCallBack() {
		return animCallback;
	}

	public void setOnAnimCallBack(AnimCallback animCallback) {
		this.animCallback = animCallback;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getmCarResId() {
		return carResId;
	}

	public void setmCarResId(int carResId) {
		this.carResId = carResId;
	}

	public ImageView getLl_nickname_bg() {
		return nicknameBg;
	}

	public void setLl_nickname_bg(ImageView ll_nickname_bg) {
		this.nicknameBg = ll_nickname_bg;
	}

	public TextView getTv_nickname() {
		return nicknameView;
	}

	public void setTv_nickname(TextView tv_nickname) {
		this.nicknameView = tv_nickname;
	}

	public ImageView getIv_car() {
		return carView;
	}

	public void setIv_car(ImageView iv_car) {
		this.carView = iv_car;
	}

	public ImageView getIv_effect() {
		return effectView;
	}

	public void setIv_effect(ImageView iv_effect) {
		this.effectView = iv_effect;
	}

	/**
	 * Keeps the context and the screen size. It runs from this class's constructor; subclasses
	 * inflate their layout and build animatorSet once, from their own constructors.
	 */
	public void init(Context context) {
		this.context = context;
		// Screen size is read only through an Activity here, so any other context leaves both
		// values at 0. A subclass's x animator that starts at screenWidth would then start at 0
		// instead of off the right edge.
		if(this.context instanceof Activity) {
			screenHeight = ToastUtil.getScreenHeight((Activity)context);
			screenWidth = ToastUtil.getScreenWidth((Activity)context);
		} else{
			screenWidth = 0;
			screenHeight = 0;
		}
	}

	/**
	 * Does nothing until a subclass has built animatorSet. The set is created once per view, so
	 * each call plays that same set.
	 */
	@SuppressLint("NewApi") public void startCarAnim() {
		if(animatorSet != null) {
			animatorSet.start();
		}
	}
}
