/*
 * Maps a lottery key from 1 to 10 to a LotteryItem that holds the same number, a matching drawable
 * and a label read from string resources through the application context. getItem checks the range
 * and then builds the whole ten-entry table with createItems on each call, returning one entry
 * from it.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.util.SparseArray;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

public class LotteryUtils {
	/**
	 * 获取LotteryItem
	 * @param key 取值范围1到10
	 * @return 对应的LotteryItem
	 */
	public static LotteryItem getItem(int key) {
		// Keys outside 1..10, such as 0 or 11, throw an unchecked ArrayIndexOutOfBoundsException,
		// so callers must check the value themselves because the compiler will not make them.
		if (key < 1 || key > 10) {
			throw new ArrayIndexOutOfBoundsException("key out of bounds, index must in 1 to 10");
		} else {
			// All ten items and their ten labels are built again on each call, so each call
			// returns a new object that no other call shares.
			return createItems().get(key);
		}
	}

	/**
	 * Each key n from 1 to 10 gets an item with id n and the n-th drawable and string; because
	 * getItem accepts only these keys, its SparseArray lookup never returns null.
	 */
	private static final SparseArray<LotteryItem> createItems() {
		SparseArray<LotteryItem> items = new SparseArray<LotteryItem>();
		items.put(1, new LotteryItem(1, R.drawable.iv_lottery_1,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_1)));
		items.put(2, new LotteryItem(2, R.drawable.iv_lottery_2,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_2)));
		items.put(3, new LotteryItem(3, R.drawable.iv_lottery_3,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_3)));
		items.put(4, new LotteryItem(4, R.drawable.iv_lottery_4,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_4)));
		items.put(5, new LotteryItem(5, R.drawable.iv_lottery_5,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_5)));
		items.put(6, new LotteryItem(6, R.drawable.iv_lottery_6,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_6)));
		items.put(7, new LotteryItem(7, R.drawable.iv_lottery_7,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_7)));
		items.put(8, new LotteryItem(8, R.drawable.iv_lottery_8,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_8)));
		items.put(9, new LotteryItem(9, R.drawable.iv_lottery_9,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_9)));
		items.put(10, new LotteryItem(10, R.drawable.iv_lottery_10,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_liverfruitgamelotteryutils_10)));
		return items;
	}

}
