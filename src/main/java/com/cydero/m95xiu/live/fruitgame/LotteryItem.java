package com.cydero.m95xiu.live.fruitgame;

/**
 * One fruit of the fruit game: its id, its icon and its name.
 */
public class LotteryItem {

	private int id;
	private int resId;
	private String name;

	public LotteryItem(int id, int resId, String name) {
		this.id = id;
		this.resId = resId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getResId() {
		return resId;
	}

	public String getName() {
		return name;
	}
}
