/*
 * Routes live-room events to an animation manager for each event type, and switches all of them
 * together for lifecycle changes and user toggles. The car, chair, level and gift managers are
 * built in the constructor, while the free-gift and collection managers are built on first use, so
 * the bulk methods null-check each one. The animEnabled flag is seeded from AppPrefs and written
 * back to it. It gates every event type except level events, and car events are also dropped while
 * CarManager reports a package download.
 */
package com.cydero.m95xiu.live.gift;

import android.os.Vibrator;
import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.CollectionAnimaBean;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.live.gift.anim.CarAnimManager;
import com.cydero.m95xiu.live.gift.anim.ChairAnimManager;
import com.cydero.m95xiu.live.gift.anim.ExpAnimManager;
import com.cydero.m95xiu.live.gift.anim.FamilyCollectionAnimManager;
import com.cydero.m95xiu.live.gift.anim.FreeGiftAnimManager;
import com.cydero.m95xiu.live.gift.anim.GiftAnimManager;
import com.cydero.m95xiu.live.roombean.EmptyBean;
import com.cydero.m95xiu.live.roombean.NamedValue;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.live.roombean.SeatBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class LiveAnimManager implements AnimationHost {
	private CarAnimManager carAnim = null;
	private ChairAnimManager chairAnim = null;
	private ExpAnimManager levAnim = null;
	private GiftAnimManager giftAnim = null;
	private FreeGiftAnimManager freeGiftAnim = null;
	private FamilyCollectionAnimManager collectionAnim;

	private LiveRoomActivity activity;
	/**
	 * Read by addAnimation; resume reloads it from preferences, while resumeAll and clear also
	 * persist the value they set.
	 */
	public boolean animEnabled = true;

	public LiveAnimManager(LiveRoomActivity activity) {
		this.activity = activity;
		this.carAnim = new CarAnimManager(activity, R.id.fl_car_anim_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_1), this);
		this.chairAnim = new ChairAnimManager(activity,
				R.id.fl_chair_anim_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_2), this);
		this.levAnim = new ExpAnimManager(activity,
				R.id.fl_lev_anim_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_3), this);
		this.giftAnim = new GiftAnimManager(activity,
				R.id.fl_gift_anim_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_4), this);
		animEnabled = AppPrefs.getInstance().isAnimOn();
	}

	/**
	 * Calls pause on each existing manager and leaves animEnabled untouched; compare pause below,
	 * which calls release on each.
	 */
	public void release() {
		if (carAnim != null)
			carAnim.pause();
		if (chairAnim != null)
			chairAnim.pause();
		if (levAnim != null)
			levAnim.pause();
		if (giftAnim != null)
			giftAnim.pause();
		if (freeGiftAnim != null)
			freeGiftAnim.pause();
		if (collectionAnim != null)
			collectionAnim.pause();
	}

	/**
	 * Unlike resumeAll, this only restores the flag from the stored preference, so a user who
	 * turned animations off keeps them off.
	 */
	public void resume() {
		Log.i("jdoe", "resume animation");
		if (carAnim != null)
			carAnim.resume();
		if (chairAnim != null)
			chairAnim.resume();
		if (levAnim != null)
			levAnim.resume();
		if (giftAnim != null)
			giftAnim.resume();
		if (freeGiftAnim != null)
			freeGiftAnim.resume();
		if (collectionAnim != null)
			collectionAnim.resume();
		if (AppPrefs.getInstance().isAnimOn())
			animEnabled = true;
		else
			animEnabled = false;
	}

	/**
	 * Resumes every manager and also persists the on state, which makes this the path for
	 * switching animations on.
	 */
	public void resumeAll() {
		if (carAnim != null)
			carAnim.resume();
		if (chairAnim != null)
			chairAnim.resume();
		if (levAnim != null)
			levAnim.resume();
		if (giftAnim != null)
			giftAnim.resume();
		if (freeGiftAnim != null)
			freeGiftAnim.resume();
		if (collectionAnim != null)
			collectionAnim.resume();

		AppPrefs.getInstance().setAnimStatus(true);
		this.animEnabled = true;
	}

	/**
	 * Cancels any vibration first, then calls release on each existing manager; the flag and the
	 * preference stay unchanged.
	 */
	public void pause() {
		cancelVibration();

		if (carAnim != null)
			carAnim.release();
		if (chairAnim != null)
			chairAnim.release();
		if (levAnim != null)
			levAnim.release();
		if (giftAnim != null)
			giftAnim.release();
		if (freeGiftAnim != null)
			freeGiftAnim.release();
		if (collectionAnim != null)
			collectionAnim.release();
	}

	/**
	 * Path for switching animations off: stops vibration and app playback, resets each manager,
	 * then clears the flag and persists it as off, so later resume calls keep it off.
	 */
	public void clear() {
		Log.i("jdoe", "clear current anim");
		cancelVibration();
		LokApp.getInstance().getAppManager().stopPlayback();


		if (carAnim != null)
			carAnim.reset();
		if (chairAnim != null)
			chairAnim.reset();
		if (levAnim != null)
			levAnim.reset();
		if (giftAnim != null)
			giftAnim.reset();
		if (freeGiftAnim != null)
			freeGiftAnim.reset();
		if (collectionAnim != null)
			collectionAnim.reset();
		this.animEnabled = false;
		AppPrefs.getInstance().setAnimStatus(false);
	}

	/**
	 * Dispatches by runtime type; objects of any type not matched below are ignored.
	 */
	public void addAnimation(Object object) {
		Log.i("jdoe", "add animation " + animEnabled);
		if (object != null) {
			LogUtil.log("rroe", "++++++" + object.toString());
			// Integer events reach the level manager before the enabled check, so they are queued
			// even when animations are off.
			if (object instanceof Integer) {
				levAnim.enqueue((Integer) object);
			}
			if (!animEnabled)
				return;
			if (object instanceof RoomConfig) {
				giftAnim.enqueue((RoomConfig) object);
			} else if (object instanceof NamedValue) {
				if (!CarManager.downloading)
					carAnim.enqueueCar((NamedValue) object);
			} else if (object instanceof SeatBean) {// 座椅动画
				LogUtil.log("rroe", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager__1));
				chairAnim.enqueueChair((SeatBean) object);
			} else if (object instanceof EmptyBean) {// 空消息
			}else if (object instanceof String) {// 免费礼物

				// Only the exact string "free" starts a free-gift animation, and other strings are
				// ignored; the queued text is a fixed resource string, not the event value.
				if(object.equals("free")){
					if (freeGiftAnim == null) {
						freeGiftAnim = new FreeGiftAnimManager(activity,
								R.id.fl_free_gift_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_5),
								this);
					}
					freeGiftAnim.enqueue(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_6));
				}

			} else if(object instanceof CollectionAnimaBean){
				if (collectionAnim == null) {
					collectionAnim = new FamilyCollectionAnimManager(activity, R.id.fl_collection_parent, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_liveanimmanager_7), this);
				}
				collectionAnim.enqueue((CollectionAnimaBean)object);
			}
		}
	}

	@Override
	public void onAnimStart() {
	}

	@Override
	public void onAnimCheck() {
		if ((carAnim != null && !carAnim.getQueue().isEmpty())
				|| (chairAnim != null && !chairAnim.getQueue().isEmpty())
				|| (levAnim != null && !levAnim.getQueue().isEmpty())
				|| (giftAnim != null && !giftAnim.getQueue().isEmpty())
				|| (freeGiftAnim != null && !freeGiftAnim.getQueue().isEmpty())) {

		}
	}

	/**
	 * Reports how many level animations are waiting, or 0 if that manager is missing.
	 */
	public int getLevCount() {
		return levAnim == null ? 0 : levAnim.pendingCount();
	}

	/**
	 * Gets the system Vibrator through the activity and cancels any vibration in progress.
	 */
	private void cancelVibration() {
		Vibrator vibrator = (Vibrator) activity.getSystemService(LiveRoomActivity.VIBRATOR_SERVICE);
		vibrator.cancel();
	}

}
