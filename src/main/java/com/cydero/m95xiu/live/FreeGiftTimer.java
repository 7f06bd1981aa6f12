/*
 * Tracks the viewer's free-gift state in a live room and drives the apple icon on the room's input
 * controller. onFreeGiftChanged saves the new total, shows the full apple and hands the event to
 * FreeGiftHandler. That handler switches state and starts either the frame animation or a
 * heartbeat task, and sendApple is the animation's last step. handler schedules all of these
 * tasks, and release cancels them.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.Calendar;

public class FreeGiftTimer {

	/**
	 * Static, so the last seen day of month is shared by every instance and is set when the class
	 * loads.
	 */
	private static int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	public static int heartBitSeconds;
	Handler handler;
	LiveRoomActivity activity;
	boolean canSendApple = true;
	int appleFrame = 0;
	int state = 0;
	/**
	 * Time per apple frame in ms, using integer division: a freeGiftTime of 60000 gives 12000.
	 */
	long frameIntervalMs = AppConfig.freeGiftTime / 5L;
	Runnable heartbeatRunnable;

	public FreeGiftTimer(final LiveRoomActivity activity) {
		LogUtil.log("rrrr", "IMG_FG_TIME: --- > " + frameIntervalMs);
		this.activity = activity;
		handler = new FreeGiftHandler(this);
		handler.postDelayed(new PlayerHeartbeatTask(this), 5000);
	}

	/**
	 * Compares only the day-of-month number. It returns true once per change and stores the new
	 * day, so a second call on the same day returns false.
	 */
	final boolean isNewDay() {
		final int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.m95xiu_live_livetimemanager_01) + dayOfMonth + "-- date: " + todayDay);
		if (dayOfMonth == todayDay) {
			return false;
		} else {
			dayOfMonth = todayDay;
			return true;
		}
	}

	/**
	 * Only state 0 sends, and only when there is a chat socket; it clears canSendApple before
	 * sending. States 1 and 2 only log.
	 */
	public void sendApple(final int count) {
		switch (state) {
			case 0:
				if (activity.getChatSocket() != null) {
					LogUtil.log("fly_apple",
							LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
									R.string.m95xiu_live_livetimemanager_02));
					canSendApple = false;
					activity.getChatSocket().sendFreeGift(count);
				}
				break;

			case 1:
				LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
						R.string.m95xiu_live_livetimemanager_03));
				break;

			case 2:
				LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
						R.string.m95xiu_live_livetimemanager_04));
				break;

			default:
				break;
		}
	}

	public void onFreeGiftChanged(final FreeGiftChangeBean event) {
		if (event == null || handler == null || activity == null) {
			return;
		} else {
			LogUtil.log("fly_apple",
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
							R.string.m95xiu_live_livetimemanager_05) + event.getResult() + "-- count:"
							+ event.getTotalFreeGift());
			appleFrame = 5;
			if (AppPrefs.getInstance().getUser().getuFreeGift() != event.getTotalFreeGift()) {
				AppPrefs.getInstance().getUser().setuFreeGift(event.getTotalFreeGift());
				AppPrefs.getInstance().saveUser();
			}
			activity.getInputController().setAppleCount(event.getTotalFreeGift());
			activity.getInputController().getFreeGiftIcon().setImageResource(R.drawable.apple05);
			handler.sendMessage(handler.obtainMessage(event.getResult(), event));
		}
	}

	public void release() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
}
