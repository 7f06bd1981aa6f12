package com.cydero.m95xiu.live.chatmessage;

import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.GiftTweenDataBean;
import com.cydero.m95xiu.bean.WealthAndStarBean;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the static lookup tables for wealth and star levels, the gift tween map, and the animation
 * state enums used by the chat message views. All tables are filled once, when the class is first
 * loaded.
 */
public class LiveUtil {

	/**
	 * Visibility states for an animated element. The enum order is part of the contract, so code
	 * that stores or compares ordinals depends on it staying unchanged.
	 */
	public static enum AnimState {
		AE_INIT, // 初始化状态
		AE_VISIABLE, // 可见状态
		AE_IN_VISIABLE, // 不可见状态
	};

	/**
	 * States for the live room animation. LAE_INIT and LAE_NULL come before the content states, so
	 * reordering changes every ordinal after them.
	 */
	public static enum LiveAnimState {
		LAE_INIT, 

		LAE_NULL, 

		LAE_ANCHOR_INFO,
		LAE_TALK_OTHERS,
		LAE_GIFT,
		LAE_EXPRESSION,
		LAE_LOGIN,
		LAE_INPUT_TEXT,
		LAE_INPUT_TEXT_V2,
	};

	/**
	 * Animation listener that only acts on end, where it calls clearAnimation on the view given at
	 * construction. The listener keeps a reference to that view until it is itself released.
	 */
	public static class AnimationClearListener implements Animation.AnimationListener {

		private View view;
		public AnimationClearListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		/**
		 * Clearing here drops the finished animation from the view, so a later startAnimation on
		 * the same view begins fresh.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			view.clearAnimation();
		}
	} 

	/**
	 * These three fields are static finals built in declaration order during class initialization.
	 * The builders read strings through LokApp.getInstance(), so the first access to this class
	 * must come after the application instance and its context exist, or initialization fails.
	 */
	public static final SparseArray<WealthAndStarBean> wealthLevels = buildWealthLevels();
	public static final SparseArray<WealthAndStarBean> starLevels = buildStarLevels();
	/**
	 * Declared as a Map but built as a HashMap. As shown it is always empty, so every lookup
	 * returns null.
	 */
	public static final Map<Integer, GiftTweenDataBean> giftTweenData = buildGiftTweenData();

	/**
	 * Maps wealth level 0 to 27 onto a bean holding the level, its drawable, a title string, the
	 * minimum score for that level and an optional second string. Thresholds rise strictly with
	 * the level, from 0 at level 0 to 512000000 at level 27, so a score search can walk the keys
	 * in order. All of them fit in an int.
	 */
	private final static SparseArray<WealthAndStarBean> buildWealthLevels(){
		SparseArray<WealthAndStarBean> scores = new SparseArray<WealthAndStarBean>();
		// Level 0 starts at score 0, so every non-negative score reaches at least this level.
		scores.put(0, new WealthAndStarBean(0, R.drawable.wealth_level_0,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_1), 0, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil__1)));
		scores.put(1, new WealthAndStarBean(1, R.drawable.wealth_level_1,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_2), 1000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_3)));
		// Levels that pass "" as the last argument have no second string. Callers should test for
		// empty text, not for null.
		scores.put(2, new WealthAndStarBean(2, R.drawable.wealth_level_2,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_4), 5000, ""));
		scores.put(3, new WealthAndStarBean(3, R.drawable.wealth_level_3,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_5), 15000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil__2)));
		scores.put(4, new WealthAndStarBean(4, R.drawable.wealth_level_4,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_6), 30000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil__3)));
		scores.put(5, new WealthAndStarBean(5, R.drawable.wealth_level_5,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_7), 50000, ""));
		scores.put(6, new WealthAndStarBean(6, R.drawable.wealth_level_6,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_8), 100000, ""));
		scores.put(7, new WealthAndStarBean(7, R.drawable.wealth_level_7,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_9), 200000, ""));
		scores.put(8, new WealthAndStarBean(8, R.drawable.wealth_level_8,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_10), 400000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil__4)));
		scores.put(9, new WealthAndStarBean(9, R.drawable.wealth_level_9,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_11), 650000, ""));
		scores.put(10, new WealthAndStarBean(10, R.drawable.wealth_level_10,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_12), 1000000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil__5)));
		scores.put(11, new WealthAndStarBean(11, R.drawable.wealth_level_11,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_13), 1500000, ""));
		scores.put(12, new WealthAndStarBean(12, R.drawable.wealth_level_12,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_14), 2000000, ""));
		scores.put(13, new WealthAndStarBean(13, R.drawable.wealth_level_13,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_15), 2500000, ""));
		scores.put(14, new WealthAndStarBean(14, R.drawable.wealth_level_14,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_16), 3500000, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_17)));
		scores.put(15, new WealthAndStarBean(15, R.drawable.wealth_level_15,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_18), 5000000, ""));
		scores.put(16, new WealthAndStarBean(16, R.drawable.wealth_level_16,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_19), 8000000, ""));
		scores.put(17, new WealthAndStarBean(17, R.drawable.wealth_level_17,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_20), 12000000, ""));
		scores.put(18, new WealthAndStarBean(18, R.drawable.wealth_level_18,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_21), 17000000, ""));
		scores.put(19, new WealthAndStarBean(19, R.drawable.wealth_level_19,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_22), 23000000, ""));
		scores.put(20, new WealthAndStarBean(20, R.drawable.wealth_level_20,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_23), 30000000, ""));
		scores.put(21, new WealthAndStarBean(21, R.drawable.wealth_level_21,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_24), 38000000, ""));
		scores.put(22, new WealthAndStarBean(22, R.drawable.wealth_level_22,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_25), 47000000, ""));
		scores.put(23, new WealthAndStarBean(23, R.drawable.wealth_level_23,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_26), 57000000, ""));
		scores.put(24, new WealthAndStarBean(24, R.drawable.wealth_level_24,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_27), 68000000, ""));
		// From level 25 the threshold doubles each level: 128000000, 256000000, 512000000.
		// Doubling again would give 1024000000, which still fits in an int, but 2048000000 would
		// not.
		scores.put(25, new WealthAndStarBean(25, R.drawable.wealth_level_25,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_28), 128000000, ""));
		scores.put(26, new WealthAndStarBean(26, R.drawable.wealth_level_26,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_29), 256000000, ""));
		scores.put(27, new WealthAndStarBean(27, R.drawable.wealth_level_27,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_30), 512000000, ""));	
		return scores;
	}

	/**
	 * Maps star level 0 to 49 onto beans with the same shape as the wealth table. Every star entry
	 * passes "" as the second string. Thresholds rise strictly from 0 to 770000000. From level 40
	 * they climb by 30000000 a step, so level 45 is 500000000 + 5 × 30000000 = 650000000.
	 */
	private final static SparseArray<WealthAndStarBean> buildStarLevels() {
		SparseArray<WealthAndStarBean> scores = new SparseArray<WealthAndStarBean>();
		// Star level 0 also starts at 0, so the lowest level always matches any non-negative
		// score.
		scores.put(0, new WealthAndStarBean(0, R.drawable.star_level_0,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_01), 0, ""));
		scores.put(1, new WealthAndStarBean(1, R.drawable.star_level_1,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_02), 1000, ""));
		scores.put(2, new WealthAndStarBean(2, R.drawable.star_level_2,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_03), 5000, ""));
		scores.put(3, new WealthAndStarBean(3, R.drawable.star_level_3,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_04), 15000, ""));
		scores.put(4, new WealthAndStarBean(4, R.drawable.star_level_4,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_05), 30000, ""));
		scores.put(5, new WealthAndStarBean(5, R.drawable.star_level_5,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_06), 50000, ""));
		scores.put(6, new WealthAndStarBean(6, R.drawable.star_level_6,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_07), 100000, ""));
		scores.put(7, new WealthAndStarBean(7, R.drawable.star_level_7,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_08), 200000, ""));
		scores.put(8, new WealthAndStarBean(8, R.drawable.star_level_8,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_09), 350000, ""));
		scores.put(9, new WealthAndStarBean(9, R.drawable.star_level_9,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_010), 550000, ""));
		scores.put(10, new WealthAndStarBean(10, R.drawable.star_level_10,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_011), 800000, ""));
		scores.put(11, new WealthAndStarBean(11, R.drawable.star_level_11,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_012), 1200000, ""));
		scores.put(12, new WealthAndStarBean(12, R.drawable.star_level_12,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_013), 1500000, ""));
		scores.put(13, new WealthAndStarBean(13, R.drawable.star_level_13,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_014), 2000000, ""));
		scores.put(14, new WealthAndStarBean(14, R.drawable.star_level_14,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_015), 3000000, ""));
		scores.put(15, new WealthAndStarBean(15, R.drawable.star_level_15,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_016), 5000000, ""));
		scores.put(16, new WealthAndStarBean(16, R.drawable.star_level_16,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_017), 8000000, ""));
		scores.put(17, new WealthAndStarBean(17, R.drawable.star_level_17,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_018), 12000000, ""));
		scores.put(18, new WealthAndStarBean(18, R.drawable.star_level_18,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_019), 18000000, ""));
		scores.put(19, new WealthAndStarBean(19, R.drawable.star_level_19,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_020), 25000000, ""));
		scores.put(20, new WealthAndStarBean(20, R.drawable.star_level_20,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_021), 33000000, ""));
		scores.put(21, new WealthAndStarBean(21, R.drawable.star_level_21,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_022), 41000000, ""));
		scores.put(22, new WealthAndStarBean(22, R.drawable.star_level_22,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_023), 50000000, ""));		
		scores.put(23, new WealthAndStarBean(23, R.drawable.star_level_23,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_024), 60000000, ""));
		scores.put(24, new WealthAndStarBean(24, R.drawable.star_level_24,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_025), 70000000, ""));
		scores.put(25, new WealthAndStarBean(25, R.drawable.star_level_25,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_026), 80000000, ""));
		scores.put(26, new WealthAndStarBean(26, R.drawable.star_level_26,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_027), 90000000, ""));
		scores.put(27, new WealthAndStarBean(27, R.drawable.star_level_27,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_028), 100000000, ""));
		scores.put(28, new WealthAndStarBean(28, R.drawable.star_level_28,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_029), 110000000, ""));
		scores.put(29, new WealthAndStarBean(29, R.drawable.star_level_29,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_030), 125000000, ""));
		scores.put(30, new WealthAndStarBean(30, R.drawable.star_level_30,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_031), 150000000, ""));
		scores.put(31, new WealthAndStarBean(31, R.drawable.star_level_31,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_032), 175000000, ""));
		scores.put(32, new WealthAndStarBean(32, R.drawable.star_level_32,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_033), 200000000, ""));
		scores.put(33, new WealthAndStarBean(33, R.drawable.star_level_33,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_034), 230000000, ""));
		scores.put(34, new WealthAndStarBean(34, R.drawable.star_level_34,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_035), 260000000, ""));
		scores.put(35, new WealthAndStarBean(35, R.drawable.star_level_35,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_036), 290000000, ""));
		scores.put(36, new WealthAndStarBean(36, R.drawable.star_level_36,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_037), 330000000, ""));
		scores.put(37, new WealthAndStarBean(37, R.drawable.star_level_37,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_038), 370000000, ""));
		scores.put(38, new WealthAndStarBean(38, R.drawable.star_level_38,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_039), 420000000, ""));
		scores.put(39, new WealthAndStarBean(39, R.drawable.star_level_39,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_040), 470000000, ""));
		scores.put(40, new WealthAndStarBean(40, R.drawable.star_level_40,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_041), 500000000, ""));
		scores.put(41, new WealthAndStarBean(41, R.drawable.star_level_41,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_042), 530000000, ""));
		scores.put(42, new WealthAndStarBean(42, R.drawable.star_level_42,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_043), 560000000, ""));
		scores.put(43, new WealthAndStarBean(43, R.drawable.star_level_43,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_044), 590000000, ""));
		scores.put(44, new WealthAndStarBean(44, R.drawable.star_level_44,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_045), 620000000, ""));
		scores.put(45, new WealthAndStarBean(45, R.drawable.star_level_45,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_046), 650000000, ""));
		scores.put(46, new WealthAndStarBean(46, R.drawable.star_level_46,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_047), 680000000, ""));
		scores.put(47, new WealthAndStarBean(47, R.drawable.star_level_47,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_048), 710000000, ""));
		scores.put(48, new WealthAndStarBean(48, R.drawable.star_level_48,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_049), 740000000, ""));
		scores.put(49, new WealthAndStarBean(49, R.drawable.star_level_49,
				LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_util_liveutil_050), 770000000, ""));
		return scores;
	}

	/**
	 * Looks a level up by key in the SparseArray. A key outside 0 to 27 returns null rather than
	 * throwing, so callers must check for null. The value passed is a level number, not a score.
	 */
	public static WealthAndStarBean getWealthLevel(int pos) {
		return wealthLevels.get(pos);
	}

	/**
	 * Same lookup for star levels. Keys outside 0 to 49 return null.
	 */
	public static WealthAndStarBean getStarLevel(int key) {
		return starLevels.get(key);
	}

	/**
	 * Returns a new empty HashMap. Nothing in this class ever adds to it.
	 */
	private static HashMap<Integer, GiftTweenDataBean> buildGiftTweenData() {
		return new HashMap<Integer, GiftTweenDataBean>();
	}
	
}
