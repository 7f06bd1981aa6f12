/*
 * A full-screen overlay placed in the activity's fl_redpack_parent frame and driven through timed
 * stages by one Handler. showRedPack fills in sender and amount, swaps this view into the frame
 * and posts RedPackAutoCloseTask. A tap sends a grab request through whichever client the host
 * activity exposes and sets clickHandled, which the auto-close task reads to choose between
 * removal and showOpenedPack. showOpenedPack posts RedPackNoReceiveTask, and showResult cancels
 * pending tasks, shows win or loss and posts RedPackRemoveTask.
 */
package com.cydero.m95xiu.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.fruitgame.LiveFruitGameActivity;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 红包视图. 使用activity 来实例化, 添加到红包的父布局中.
 * 流程: 1. 展示红包, 等待点击操作(5秒内未点击则移除) 2. 点开红包, 等待服务器结果(10秒超时则按未中奖展示)
 * 3. 展示结果, 1.5秒之后移除.
 */

public class RedPackView extends RelativeLayout implements OnClickListener {
	// 红包id
	private int packId;
	/**
	 * True only after a grab request was actually sent; reset by showRedPack and showResult. It
	 * blocks a second request on repeated taps.
	 */
	boolean clickHandled;
	private Activity activity;
	/**
	 * Stored by showRedPack and sent as a string, with packId, in the grab request.
	 */
	private int amount;
	private TextView idText;
	// 切换金额和奖金描述
	private TextView rodText;
	private ProgressBar rotationIcon;
	// 满天星动画
	private ImageView starImage;
	// 背后的panel
	private RelativeLayout contentBg;
	// 未中奖时显示的图片
	private ImageView sadImage;
	// 中奖时显示的图片
	private ImageView goldTopImage;
	// 发红包用户的头像
	private ImageView headImage;
	// 发红包用户的昵称
	private TextView userText;
	private TextView tipsText;
	/**
	 * Found in the activity's layout, not inside this view; every removal goes through it, so the
	 * host layout must contain fl_redpack_parent.
	 */
	FrameLayout parentLayout;
	/**
	 * Created lazily; after release sets it to null, showOpenedPack schedules no timeout while
	 * showResult creates a new one.
	 */
	private Handler handler;
	/**
	 * Decoded once as the placeholder that headDrawable wraps; recycled in release.
	 */
	private Bitmap headBitmap;
	private CircleBitmapDrawable headDrawable;

	public RedPackView(Activity activity) {
		super(activity);
		initViews(activity);
	}

	private void initViews(Activity context) {
		this.activity = context;
		inflate(this.activity, R.layout.red_pack_layout, this);
		setBackgroundColor(getResources().getColor(R.color.black_alph60));
		// Making the whole view clickable lets it take taps on the dim background; its id falls to
		// the default case, so those taps do nothing.
		setOnClickListener(this);
		parentLayout = (FrameLayout) this.activity.findViewById(R.id.fl_redpack_parent);
		// Hidden until showRedPack makes it visible.
		setVisibility(View.GONE);

		starImage = (ImageView) findViewById(R.id.iv_red_pack_star);
		rotationIcon = (ProgressBar) findViewById(R.id.pb_rotation_icon);
		contentBg = (RelativeLayout) findViewById(R.id.rl_content_bg);

		userText = (TextView) findViewById(R.id.tv_user);
		tipsText = (TextView) findViewById(R.id.tv_tips);
		idText = (TextView) findViewById(R.id.tv_id);
		idText.setVisibility(View.GONE);
		// A disabled view does not deliver clicks, so the pack cannot be grabbed until showRedPack
		// enables it.
		contentBg.setEnabled(false);
		rodText = (TextView) findViewById(R.id.tv_rod);
		sadImage = (ImageView) findViewById(R.id.iv_sad);
		goldTopImage = (ImageView) findViewById(R.id.iv_gold_top);
		headImage = (ImageView) findViewById(R.id.iv_head);
		goldTopImage.setVisibility(View.GONE);
		contentBg.setOnClickListener(this);
		// The layout must give starImage an AnimationDrawable, or this cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) starImage.getDrawable();
		animationDrawable.start();

		headBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_user_icon);
		headDrawable = new CircleBitmapDrawable(headBitmap);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each of three host types has its own login check and client. A request goes out at most
		// once per pack and only when the client exists; if it is null clickHandled stays false,
		// so a later tap retries. The scale animation plays on every logged-in tap, and an
		// unlogged user clears the frame.
		case R.id.rl_content_bg:
			// 展示红包的布局, 在直播界面的activity;
			if (activity instanceof LiveRoomActivity) {
				if (activity != null)
					if (((LiveRoomActivity) activity).checkLogin()) {
						if (!clickHandled) {
							if (((LiveRoomActivity) activity).getChatSocket() != null) {
								((LiveRoomActivity) activity).getChatSocket().grabRedPacket(amount + "", packId + "");
								clickHandled = true;
							}
						}
						contentBg.startAnimation(getClickAnimation());
					} else {
						parentLayout.removeAllViews();
					}
			}
			// 展示红包的界面在精彩游戏直播界面
			else if (activity instanceof LiveGGActivity) {
				if (activity != null) {

					// 判断是否已登录
					if (RoomNavigator.requireLogin(activity)) {
						if (!clickHandled) {
							if (((LiveGGActivity) activity).getWebSocketClient() != null) {
								((LiveGGActivity) activity).getWebSocketClient().rodRed(amount + "", packId + "");
								clickHandled = true;
							}
						}
						contentBg.startAnimation(getClickAnimation());
					} else {
						parentLayout.removeAllViews();
					}
				}
			}
			// 展示红包的界面在新水果机直播界面
			else if (activity instanceof LiveFruitGameActivity) {
				if (activity != null) {

					// 判断是否已登录
					if (RoomNavigator.requireLogin(activity)) {
						if (!clickHandled) {
							if (((LiveFruitGameActivity) activity).getClient() != null) {
								((LiveFruitGameActivity) activity).getClient().sendRedEnvelope(amount + "", packId + "");
								clickHandled = true;
							}
						}
						contentBg.startAnimation(getClickAnimation());
					} else {
						parentLayout.removeAllViews();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 所有的展示红包界面入口,
	 * 
	 * @param id
	 *            红包的id
	 * @param amount
	 *            红包金额
	 */
	public void showRedPack(int id, int amount, LiveUser sendUser) {
		// A zero amount or a null sender clears the frame instead of showing a pack.
		if (amount != 0 && sendUser != null) {
			clickHandled = false;
			contentBg.setEnabled(true);
			idText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview__1) + amount);
			rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(15.0F));
			sadImage.setVisibility(View.GONE);
			goldTopImage.setVisibility(View.GONE);
			rodText.setVisibility(VISIBLE);

			tipsText.setVisibility(View.VISIBLE);
			rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview_3));
			rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
			contentBg.setBackgroundResource(R.drawable.red_pack_rod);

			headImage.setVisibility(VISIBLE);
			// The circular placeholder shows until displayCircleImage loads the sender's head
			// image.
			headImage.setImageDrawable(headDrawable);

			ImageLoadHelper.displayCircleImage(sendUser.getHeadUrl(), headImage, R.drawable.img_user_icon);

			userText.setVisibility(VISIBLE);
			userText.setText(sendUser.getNickname());
			rotationIcon.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
			// Emptying the frame first replaces any earlier pack; if this view is already there it
			// is removed and added again.
			parentLayout.removeAllViews();
			parentLayout.addView(this);

			this.amount = amount;
			// 每次存入新的id
			this.packId = id;
			//延迟5秒自动关闭
			if (handler == null) {
				handler = new Handler();
			}
			// After five seconds an unopened pack is removed, and an opened one moves to the
			// waiting state. Earlier pending tasks are cancelled first.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new RedPackAutoCloseTask(this), 5000);
		} else {
			parentLayout.removeAllViews();
		}
	}

	/**
	 * Cancels pending stages, drops the handler and recycles the placeholder bitmap that
	 * headDrawable wraps.
	 */
	public void release() {
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (headBitmap != null) {
			headBitmap.recycle();
		}
	}

	/**
	 * 用户点击红包, 展示打开后的状态
	 */
	final void showOpenedPack() {
		// Disables further taps, hides sender details and shows the opened background. Earlier
		// tasks are not cancelled here because it runs from the auto-close task, whose post has
		// already fired.
		contentBg.setEnabled(false);
		sadImage.setVisibility(View.GONE);
		tipsText.setVisibility(View.GONE);
		goldTopImage.setVisibility(View.GONE);
		headImage.setVisibility(View.GONE);
		userText.setVisibility(View.GONE);
		contentBg.setBackgroundResource(R.drawable.red_pack_open);
		rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45.0F));
		rodText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview_4));
		rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
		if (handler != null) {
			handler.postDelayed(new RedPackNoReceiveTask(this), 10000);
		}
	}

	/**
	 * 用户点击红包后, 服务器下发, 红包是否中奖, 下发后展示中奖的结果
	 */
	public void showResult(boolean won, String nick) {
		// Cancelling here means a server answer that arrives first stops the ten-second no-win
		// display.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		contentBg.setEnabled(false);
		clickHandled = false;
		// On a win the nickname, colored white, sits between two fixed strings; on a loss the
		// whole text is colored white.
		if (won) {
			sadImage.setVisibility(View.GONE);
			goldTopImage.setVisibility(VISIBLE);
			rotationIcon.setVisibility(VISIBLE);
			rotationIcon.setVisibility(View.VISIBLE);
			contentBg.setBackgroundResource(R.drawable.red_pack_receive);
			rodText.setTextColor(activity.getResources().getColor(R.color.tv_red_pack_rod));
			SpannableStringBuilder finalText = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview__2));
			finalText.append(SpanHelper.coloredText(activity, nick, com.cj.xinhai.show.pay.R.color.white));
			finalText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview_5));
			rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(45.0F));
			rodText.setText(finalText, TextView.BufferType.SPANNABLE);
		} else {
			rotationIcon.setVisibility(GONE);
			sadImage.setVisibility(VISIBLE);
			rotationIcon.setVisibility(GONE);
			goldTopImage.setVisibility(GONE);
			contentBg.setBackgroundResource(R.drawable.red_pack_no_receive);
			SpannableStringBuilder finalText = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_redpackview__3));
			finalText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white)), 0, finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			rodText.setPadding(0, 0, 0, ToastUtil.dpToPx(60.0F));
			rodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			rodText.setText(finalText, TextView.BufferType.SPANNABLE);
		}
		if (handler == null) {
			handler = new Handler();
		}
		// The handler is recreated if release cleared it, so the frame is always emptied 1.5
		// seconds later.
		handler.postDelayed(new RedPackRemoveTask(this), 1500);
	}

	public void hideRedPack() {
		// Cancels any pending stage, then detaches only this view, whereas the tasks empty the
		// whole frame.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// This removes the view from its parent.
		parentLayout.removeView(this);
	}

	/**
	 * 用于动画效果
	 */
	private ScaleAnimation getClickAnimation() {
		// Scales from 1.0 to 1.2 around the center over 200 ms; no fill-after is set, so the pack
		// snaps back to normal size.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		return animation;
	}
}
