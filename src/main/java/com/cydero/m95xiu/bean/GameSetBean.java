/*
 * Reads a game settings object: a level limit from level_limit and two flags from switch and
 * index_show. It then logs the three values under the tag bqt.
 */
package com.cydero.m95xiu.bean;

import android.util.Log;

import org.json.JSONObject;

public class GameSetBean {

	private int userLevl;

	private boolean mIsOnGGame;
	
	private boolean isShowMain;

	public GameSetBean(JSONObject jsonObject) {
		if(jsonObject != null){
			setUserLevl(jsonObject.optInt("level_limit"));
			// Only an exact 1 turns a flag on; 0, 2 or a missing key all give false.
			setIsOnGGame(jsonObject.optInt("switch") == 1);
			setShowMain(jsonObject.optInt("index_show") == 1);
			Log.i("bqt", isShowMain + "-" + mIsOnGGame + "-" + userLevl);
		}
	}

	public int getUserLevl() {
		// The setter stores any value, but this getter clamps a negative one to 0 and keeps it, so
		// -1 becomes 0.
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

	public boolean isShowMain() {
		return isShowMain;
	}

	public void setShowMain(boolean isShowMain) {
		this.isShowMain = isShowMain;
	}

}
