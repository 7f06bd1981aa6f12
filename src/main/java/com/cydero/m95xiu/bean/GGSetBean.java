/*
 * Plain holder of a level threshold and an on/off flag, filled only through its setters.
 */
package com.cydero.m95xiu.bean;

public class GGSetBean {

	private int userLevl;


	private boolean mIsOnGGame;

	public int getUserLevl() {
		// A negative level is clamped to 0 and written back, so a stored -3 is returned and kept
		// as 0.
		userLevl = userLevl < 0 ? 0 : userLevl;
		return userLevl;
	}

	public void setUserLevl(int userLevl) {
		this.userLevl = userLevl;
	}

	public boolean isOnGGame() {
		return mIsOnGGame;
	}

	public void setIsOnGGame(boolean mIsOnGGame) {
		this.mIsOnGGame = mIsOnGGame;
	}

}
