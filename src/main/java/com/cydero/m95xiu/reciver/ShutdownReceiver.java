/*
 * Adds the current mobile and Wi-Fi received-byte counts from TrafficStatsUtil onto the monthly
 * totals kept in AppPrefs when its broadcast arrives.
 */
package com.cydero.m95xiu.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.TrafficStatsUtil;

/**
 * 在关机前保存最新流量信息
 */
public class ShutdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Read, add, write: a stored 500 plus 120 read now saves 620.
        AppPrefs.getInstance().setGprsMonth(TrafficStatsUtil.getMobileRxBytes()
                + AppPrefs.getInstance().getGprsMonth());
        AppPrefs.getInstance().setWifiMonth(TrafficStatsUtil.getWifiRxBytes()
                + AppPrefs.getInstance().getWifiMonth());

    }
}
