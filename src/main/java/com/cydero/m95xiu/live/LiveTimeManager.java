/*
 * Runs a once-per-day free-gift request for the live activity. The constructor creates the handler
 * and posts a DailyCheckTask after five seconds. On a new day of the month, that task resets stage
 * to 0, calls flyApples, and reposts itself while timer is non-null. stopTimer ends this loop.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.Calendar;

public class LiveTimeManager {
    boolean appleReady = true;
    /**
     * Static, so every instance shares it; it is set from the clock when the class loads.
     */
    private static int lastDay;

    static {
        lastDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    private LiveGGActivity activity;
    private int pendingCount = 0;
    private long checkIntervalMs;
    Handler timer;
    int stage = 0;

    public LiveTimeManager(LiveGGActivity activityRef) {
        this.checkIntervalMs = AppConfig.BASE_INTERVAL / 5L;
        this.activity = activityRef;
        this.timer = new TimerHandler(this);
        this.timer.postDelayed(new DailyCheckTask(this), 5000L);
    }

    /**
     * Only DAY_OF_MONTH is compared: with lastDay 14 and today 15 it returns true and stores 15,
     * and later calls that day return false.
     */
    final boolean checkDateChanged() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggtimemanager_01) + lastDay + "-- date: " + today);
        boolean changed = false;
        if (lastDay != today) {
            changed = true;
            lastDay = today;
        }

        return changed;
    }

    public void onFreeGiftChanged(FreeGiftChangeBean changes) {
    }

    /**
     * DailyCheckTask passes 0 while appleReady is still true and 1 once a request has cleared it.
     */
    public void flyApples(int count) {
        switch (this.stage) {
            case 0:
                // Without a WebSocket client nothing is sent, and appleReady keeps its value.
                if (this.activity.getWebSocketClient() != null) {
                    LogUtil.log("fly_apple", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggtimemanager_02));
                    this.appleReady = false;
                    this.activity.getWebSocketClient().freeGiftTime(count);
                }
                break;
            case 1:
                LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggtimemanager_03));
                break;
            case 2:
                LogUtil.log("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggtimemanager_04));
        }

    }

    public void stopTimer() {
        if (this.timer != null) {
            // Clearing all callbacks and nulling timer stops DailyCheckTask from reposting itself.
            this.timer.removeCallbacksAndMessages(null);
            this.timer = null;
        }

    }
}
