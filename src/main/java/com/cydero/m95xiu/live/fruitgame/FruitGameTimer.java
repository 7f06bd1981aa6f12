/*
 * Polls every 5000 ms for a change of calendar day through its handler and a
 * FruitGameTickRunnable, and on a change updates the activity controller's message badge.
 * currentDay is static, so all timers share the last seen day and only the first tick to notice a
 * change reacts to it. stopTimer removes every queued callback and sets the handler to null.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.Calendar;

/**
 * 时间管理
 */
public class FruitGameTimer {
    /**
     * Read once when the class loads, not per timer.
     */
    private static int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    Handler handler;
    private LiveFruitGameActivity activity;
    int state = 0;
    private int flyCount = 0;
    private long interval = AppConfig.TIMER_INTERVAL / 5L;

    /**
     * Starts true, so the first handled day change passes 0 and clears the badge. After onFlyTick
     * sets it false, later changes pass 1 and show a badge of "1".
     */
    boolean flyAllowed = true;

    public FruitGameTimer(LiveFruitGameActivity activity) {
        this.activity = activity;
        handler = new FruitGameTimerHandler(this);
        handler.postDelayed(new FruitGameTickRunnable(FruitGameTimer.this), 5000L);
    }

    /**
     * Compares the day of month only. Going from 14 to 15 returns true once and stores 15, so
     * later checks on the 15th return false.
     */
    final boolean checkDayChanged() {
        int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgametimemanager_01) + currentDay + "-- date: " + date);
        if (currentDay == date) return false;
        currentDay = date;
        return true;
    }

    /**
     * The tick runnable sets state to 0 before calling, so the state-0 branch runs. Without a
     * controller it returns before clearing flyAllowed, so the next change passes 0 again. States
     * 1 and 2 only log.
     */
    public void onFlyTick(int paramInt) {
        switch (state) {

            case 0:
                if (activity.getController() == null) {
                    return;
                }
                LogUtil.log("fly_apple", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgametimemanager_02));
                flyAllowed = false;
                activity.getController().setMessageCount(paramInt);
                break;
            case 1:
                LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgametimemanager_03));
                break;
            case 2:
                LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgametimemanager_04));
                break;
        }
    }

    public void onFreeGiftChanged(FreeGiftChangeBean paramFreeGiftChangeBean) {
    }

    public void stopTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
