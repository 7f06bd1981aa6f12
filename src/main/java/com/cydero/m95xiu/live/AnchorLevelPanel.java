/*
 * Drives the anchor-level strip of a live room screen. It binds views from the activity, shows the
 * level icon, the remaining-experience text and a progress bar when anchor data arrives, and lets
 * AnchorExpTicker fade the strip out after five idle seconds. It also sets headline-gift text and
 * opens a HeadlineDialog that is closed ten seconds later. It forwards PK messages to LivePkView,
 * batches float-gift animation counts in a static counter, and opens a slide-up WebView pop for
 * the configured pop activity. Its views and handler are shared with the package's helper
 * Runnables and listeners, and release stops the posted tasks and destroys the WebView.
 */
package com.cydero.m95xiu.live;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.HeadlineDialog;
import com.cydero.m95xiu.View.LivePkView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.LivePopActivityBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.roombean.ArenaMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RankUpdate;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;

import java.lang.ref.WeakReference;

/**
 * 主播等级面板
 */
public class AnchorLevelPanel implements OnClickListener {
	/**
	 * Float-gift animation count held back while the float gift panel's level count is above 5.
	 * Because it is static, it is shared by every panel instance and outlives any single room.
	 */
	private static int pendingCount = 0;
	/**
	 * The weak reference is read only once, in the constructor; from then on roomActivity holds
	 * the activity directly.
	 */
	private WeakReference<LiveRoomActivity> activityRef;
	private LiveRoomActivity roomActivity;
	private ImageView levelIcon;
	private TextView updateText;
	RelativeLayout levelInfoLayout;
	private RelativeLayout freeGiftLayout;
	private TextView headlineGiftText;
	private ImageView activityIcon;
	private LivePkView pkView;
	/**
	 * Set to true by the first updateAnchorExperience. Until then, AE_VISIABLE requests cannot
	 * show the level info.
	 */
	private boolean visible;
	ImageView clearIcon;
	RelativeLayout popWindow;
	private ImageView quitIcon;
	WebView webView;
	private TextView activityTitle;
	ProgressBar webProgress;
	private TextView expText;
	private ProgressBar expProgress;
	HeadlineDialog popDialog;
	/**
	 * Shared with AnchorExpTicker and HeadlineDialogDismissTask. release sets it to null, which
	 * stops the ticker from rescheduling, and postTicker creates it again.
	 */
	Handler handler;
	/**
	 * Time in ms of the last experience update or show request. AnchorExpTicker hides the strip
	 * once this is more than 5000 ms old.
	 */
	long lastUpdateTime;

	/**
	 * Must run on a thread with a Looper, because new Handler() binds to the current thread's
	 * looper.
	 */
	public AnchorLevelPanel(LiveRoomActivity activity) {
		activityRef = new WeakReference<LiveRoomActivity>(activity);
		this.roomActivity = activityRef.get();
		handler = new Handler();
		bindViews();
	}

	private void bindViews() {
		levelInfoLayout = (RelativeLayout) roomActivity
				.findViewById(R.id.rl_anchor_lev_info);
		levelIcon = (ImageView) roomActivity.findViewById(R.id.iv_anchor_lev);
		activityIcon = (ImageView) roomActivity.findViewById(R.id.iv_activite);
		updateText = (TextView) roomActivity.findViewById(R.id.tv_updata);
		headlineGiftText = (TextView) roomActivity
				.findViewById(R.id.tv_headline_gift);
		freeGiftLayout = (RelativeLayout) roomActivity
				.findViewById(R.id.rl_free_gift);
		pkView = (LivePkView) roomActivity.findViewById(R.id.live_pk);
		clearIcon = (ImageView) roomActivity.findViewById(R.id.iv_clear);
		popWindow = (RelativeLayout) roomActivity
				.findViewById(R.id.rl_pop_window);
		quitIcon = (ImageView) roomActivity.findViewById(R.id.iv_quit);
		webView = (WebView) roomActivity
				.findViewById(com.viewpagerindicator.R.id.webview);
		webProgress = (ProgressBar) roomActivity
				.findViewById(R.id.live_webProgres);
		activityTitle = (TextView) roomActivity
				.findViewById(R.id.tv_activite_title);
		expText = (TextView) roomActivity.findViewById(R.id.tv_anchor_exp);
		expProgress = (ProgressBar) roomActivity
				.findViewById(R.id.pb_anchor_exp);
		// The activity icon is shown only when LiveState holds a pop activity bean at bind time.
		// Its image falls back to a transparent drawable.
		LivePopActivityBean bean = LiveState.getInstance().getPopActivity();
		if (bean != null) {
			activityIcon.setVisibility(View.VISIBLE);
			ImageLoadHelper.displayImage(bean.getEntranceImageUrl(),
					activityIcon, R.drawable.transparent);
		} else {
			activityIcon.setVisibility(View.GONE);
		}
		quitIcon.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		freeGiftLayout.setOnClickListener(this);
	}

	/**
	 * Opens the pop window: it switches the room UI state to LAE_NULL, slides the window up, and
	 * loads the bean's URL in the WebView with JavaScript enabled. If the bean is gone by now, it
	 * hides the entry icon instead.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadPopActivity() {
		LivePopActivityBean bean = LiveState.getInstance().getPopActivity();
		if (bean != null) {
			if (roomActivity != null) {
				roomActivity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
			}
			RoomNavigator.animateSlideUp(popWindow,
					new LiveUtil.AnimationClearListener(popWindow));
			activityTitle.setText(bean.getEntranceDecription());
			popWindow.setVisibility(View.VISIBLE);
			webProgress.setIndeterminate(true);
			webProgress.setVisibility(View.VISIBLE);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			if (Build.VERSION.SDK_INT > 21) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			webView.setWebViewClient(new AnchorLevelWebViewClient(this));
			String url = bean.getPopActivityUrl();
			// When the user is logged in, uid, session_id and anchor_id are appended, starting
			// with '?'. Logged-out users get the bare URL.
			if (AppPrefs.getInstance().isLogin()) {
				url += "?uid=" + AppPrefs.getInstance().getUser().getuId();
				url += "&session_id="
						+ AppPrefs.getInstance().getUser().getuSessionId();
				url += "&anchor_id="
						+ roomActivity.getAnchorBean().anchorId;
			}
			// 日志中不带会话参数
			Log.i("web_url", "--------url--" + bean.getPopActivityUrl());
			webView.loadUrl(url);
		} else {
			activityIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Slides the pop down only if it is showing. PopHideListener then sets it to GONE and reloads
	 * the WebView when the animation ends.
	 */
	public void closePop() {
		if (popWindow != null && popWindow.getVisibility() == View.VISIBLE) {
			RoomNavigator.animateSlideDown(popWindow,
					new PopHideListener(this, popWindow));
		}
	}

	public boolean isPopShowing() {
		return popWindow != null && popWindow.getVisibility() == View.VISIBLE;
	}

	/**
	 * AE_VISIABLE fades the strip in only from INVISIBLE and only once visible is set, flushing
	 * held-back gift counts first. It refreshes lastUpdateTime in every case, which keeps the
	 * ticker from hiding the strip. AE_IN_VISIABLE fades out only from VISIBLE. A strip that is
	 * GONE is left unchanged by both cases.
	 */
	public void setLevelVisibility(LiveUtil.AnimState aniState) {
		switch (aniState) {
		case AE_VISIABLE:
			if (levelInfoLayout.getVisibility() == View.INVISIBLE && visible) {
				flushPendingCount();
				RoomNavigator.fadeView(levelInfoLayout, 0, 1, true,
						new LiveUtil.AnimationClearListener(levelInfoLayout));
				levelInfoLayout.setVisibility(View.VISIBLE);
				expText.setVisibility(View.VISIBLE);
			}
			lastUpdateTime = System.currentTimeMillis();
			break;
		case AE_IN_VISIABLE:
			if (levelInfoLayout.getVisibility() == View.VISIBLE) {
				RoomNavigator.fadeView(levelInfoLayout, 1, 0, true,
						new LiveUtil.AnimationClearListener(levelInfoLayout));
				levelInfoLayout.setVisibility(View.INVISIBLE);
				expText.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Destroys the WebView, drops every pending handler task, and nulls the handler so
	 * AnchorExpTicker stops reposting. It then releases the PK view. A later postTicker would
	 * create a new handler.
	 */
	public void release() {
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		if (pkView != null) {
			pkView.release();
		}
	}

	/**
	 * 更新主播经验信息
	 * 
	 * @param anchor
	 */
	public void updateAnchorExperience(LiveUser anchor) {
		// A null anchor changes nothing at all.
		if (anchor != null) {
			visible = true;
			setLevelVisibility(LiveUtil.AnimState.AE_VISIABLE);
			// Each call posts another AnchorExpTicker, which then reposts itself every 500 ms
			// until release.
			postTicker();
			try {
				levelIcon.setImageResource(LiveUtil.getStarLevel(
						anchor.getLevel()).resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Shows the experience still needed, nextLevelExp minus currentExp, between two
			// localized strings.
			updateText
					.setText(LanguageUtil
							.getStringById(
									LokApp.getInstance()
											.getApplicationContext(),
									R.string.m95xiu_live_liveanchorexperience_1)
							+ (anchor.getNextLevelExp() - anchor
									.getCurrentExp())
							+ LanguageUtil
									.getStringById(
											LokApp.getInstance()
													.getApplicationContext(),
											R.string.m95xiu_live_liveanchorexperience_2));
			try {
				// Percent through the current level is (current - base) * 100 / (next - base). For
				// example, base 1000, current 1250 and next 2000 give 250 * 100 / 1000 = 25.
				int percent = (int) ((anchor.getCurrentExp() - anchor
						.getLevelBaseExp()) * 100L / (anchor.getNextLevelExp() - anchor
						.getLevelBaseExp()));
				LogUtil.log(
						"pppp",
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience_3)
								+ percent);
				expProgress.setProgress(percent);
			} catch (Exception e) {
				// Returning here skips setHeadlinesTop(0), so a failed progress update leaves the
				// headline position as it was.
				return;
			}
			// Sets the chat socket's headline top to 0; a tap on the free gift area sets it to 1.
			if (roomActivity != null && roomActivity.getChatSocket() != null) {
				roomActivity.getChatSocket().setHeadlinesTop(0);
			}
		}
	}

	/**
	 * Type 1 makes the PK view visible. Every message, whatever its type, is passed to
	 * pkView.update, so the message must not be null.
	 */
	public void updatePk(ArenaMessage toUpdateMessage) {
		if (toUpdateMessage.getType() == 1) {
			if (pkView.getVisibility() != View.VISIBLE) {
				pkView.setVisibility(View.VISIBLE);
			}
		}
		pkView.update(toUpdateMessage);
	}

	/**
	 * While the float gift panel's level count is at most 5, the incoming count plus any held-back
	 * total is sent as one addAnimation call and the static total is cleared. Above 5, the count
	 * is added to the total. For example, with 3 held and the panel at 7, a call with 2 holds 5;
	 * later, with the panel at 4, a call with 0 sends 5. The parameter shadows the static field,
	 * so the field is class-qualified. Nothing happens without an activity or float gift panel.
	 */
	public void addPendingCount(int pendingCount) {
		if (roomActivity != null && roomActivity.getFloatGiftPanel() != null) {
			if (roomActivity.getFloatGiftPanel().getLevCount() <= 5) {
				if (pendingCount > 0 || AnchorLevelPanel.pendingCount > 0) {
					roomActivity
							.getFloatGiftPanel()
							.addAnimation(
									pendingCount
											+ AnchorLevelPanel.pendingCount);
					AnchorLevelPanel.pendingCount = 0;
				}
			} else {
				AnchorLevelPanel.pendingCount += pendingCount;
			}

		}
	}

	public TextView getExpText() {
		return expText;
	}

	/**
	 * Unlike updateAnchorExperience, this does not set visible, post a ticker or touch the
	 * headline, and it uses its own pair of strings. The strip reappears only if an earlier
	 * updateAnchorExperience has set visible.
	 */
	public void refreshAnchorExperience(LiveUser anchor) {
		if (anchor != null) {
			lastUpdateTime = System.currentTimeMillis();
			if (levelInfoLayout.getVisibility() == View.INVISIBLE) {
				setLevelVisibility(LiveUtil.AnimState.AE_VISIABLE);
			}
			updateText
					.setText(LanguageUtil
							.getStringById(
									LokApp.getInstance()
											.getApplicationContext(),
									R.string.m95xiu_live_liveanchorexperience_4)
							+ (anchor.getNextLevelExp() - anchor
									.getCurrentExp())
							+ LanguageUtil
									.getStringById(
											LokApp.getInstance()
													.getApplicationContext(),
											R.string.m95xiu_live_liveanchorexperience_5));
			try {
				levelIcon.setImageResource(LiveUtil.getStarLevel(
						anchor.getLevel()).resId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				int percent = (int) ((anchor.getCurrentExp() - anchor
						.getLevelBaseExp()) * 100L / (anchor.getNextLevelExp() - anchor
						.getLevelBaseExp()));
				LogUtil.log(
						"pppp",
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience_6)
								+ percent);
				expProgress.setProgress(percent);
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * Sends any held-back count if the float gift panel's level count now allows it.
	 */
	public void flushPendingCount() {
		addPendingCount(0);
	}

	/**
	 * Recreates the handler if release nulled it, then starts a new ticker chain right away.
	 */
	private void postTicker() {
		if (handler == null) {
			handler = new Handler();
		}
		handler.post(new AnchorExpTicker(this));
	}

	/**
	 * Types 0 and 1 each show a fixed string for a count of 0, and otherwise the count between two
	 * strings. Only type 1 also opens the dialog. Any other type, or a null update, changes
	 * nothing.
	 */
	public void updateHeadline(RankUpdate update) {
		if (update == null) {
			return;
		}
		switch (update.getType()) {
		case 0: {
			if (update.getCount() == 0) {
				headlineGiftText
						.setText(LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience__1));
			} else {
				headlineGiftText
						.setText(LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience_7)
								+ update.getCount()
								+ LanguageUtil
										.getStringById(
												LokApp.getInstance()
														.getApplicationContext(),
												R.string.m95xiu_live_liveanchorexperience_8));
			}
			break;
		}
		case 1: {
			if (update.getCount() == 0) {
				headlineGiftText
						.setText(LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience__2));
			} else {
				headlineGiftText
						.setText(LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.m95xiu_live_liveanchorexperience_9)
								+ update.getCount()
								+ LanguageUtil
										.getStringById(
												LokApp.getInstance()
														.getApplicationContext(),
												R.string.m95xiu_live_liveanchorexperience_10));
			}
			// 类型1时另外弹出头条对话框
			showHeadlineDialog(update);
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Closes any dialog still showing before replacing it, so only one HeadlineDialog is held at a
	 * time. The task posted for 10 s later closes whichever dialog popDialog refers to at that
	 * moment, which may be a newer one.
	 */
	private void showHeadlineDialog(RankUpdate update) {
		if (roomActivity == null || update == null) {
			return;
		}
		if (popDialog != null && popDialog.isShowing()) {
			popDialog.dismiss();
		}
		popDialog = new HeadlineDialog(roomActivity,
				update);
		popDialog.show();
		if (handler != null) {
			handler.postDelayed(new HeadlineDialogDismissTask(this), 10000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears the float gift panel, then hides the clear icon 100 ms later on the activity's
		// handler.
		case R.id.iv_clear:
			if (roomActivity != null
					&& roomActivity.getFloatGiftPanel() != null) {
				roomActivity.getFloatGiftPanel().clear();
				if (roomActivity.getHandler() != null) {
					roomActivity.getHandler().postDelayed(
							new ClearIconHideTask(this), 100);
				}
			}
			break;
		case R.id.iv_quit:
			closePop();
			break;
		case R.id.rl_free_gift:
			if (roomActivity != null && roomActivity.getChatSocket() != null) {
				roomActivity.getChatSocket().setHeadlinesTop(1);
			}
			break;
		// Opens the pop only when it is GONE, so taps while it is shown or sliding are ignored.
		case R.id.iv_activite:
			if (popWindow.getVisibility() == View.GONE) {
				loadPopActivity();
			}
			break;
		default:
			break;
		}
	}
}
