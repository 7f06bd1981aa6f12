/*
 * Saves the current mobile and Wi-Fi received-byte counts from TrafficStatsUtil as yesterday's
 * values in AppPrefs, and zeroes both monthly totals when the broadcast arrives on the first day
 * of the month.
 */
package com.cydero.m95xiu.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.TrafficStatsUtil;

import java.util.Date;

public class DataChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.getInstance().setGprsYesterday(TrafficStatsUtil.getMobileRxBytes());
        AppPrefs.getInstance().setWifiYesterday(TrafficStatsUtil.getWifiRxBytes());
        Date day = new Date(System.currentTimeMillis());
        // getDate() is the day of month in the default time zone, so any other day leaves the
        // monthly totals as they are.
        if (day.getDate() == 1) {
            AppPrefs.getInstance().setGprsMonth(0);
            AppPrefs.getInstance().setWifiMonth(0);
        }
    }
}
