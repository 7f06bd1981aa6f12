package com.cydero.m95xiu.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cj.lib.app.http.ServerConfig;

/**
 * Values about the app and the device that are read all over the app. channel, versionName and
 * deviceId are filled at startup (LokApp); the rest are read off the device here.
 */
public class AppConfig {

    /** Key pair of the PC payment page. */
    public static final String PAY_APP_ID = "";
    public static final String PAY_APP_KEY = "";

    /** Base period of the live room timers, in ms. */
    public static final long BASE_INTERVAL = 60 * 1000L;
    public static final long TIMER_INTERVAL = 60 * 1000L;

    public static String channel = "";
    public static String versionName = "";
    public static String versionCode = "";
    public static String deviceId = "";
    public static String imei = "";
    public static String networkInfo = "";
    /** The API server the app talks to. */
    public static String webHost = ServerConfig.API_HOST;

    public static final String brand = Build.BRAND;
    public static final int cores = Runtime.getRuntime().availableProcessors();
    /** The heap the app may use, in MB. */
    public static final long memorySizeMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
    public static final String memory = memorySizeMb + "MB";
    public static final String screen;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screen = dm.widthPixels + "x" + dm.heightPixels;
    }

    /** Free gift interval in ms (the server may change it). */
    public static long freeGiftTime = 5 * 60 * 1000L;
    /** Fruit game: apples granted and the interval between grants in ms (from the server). */
    public static int appleNum = 10;
    public static int appleTime = 2 * 60 * 1000;

    /** Low-end mode: heavy effects off. */
    static boolean liteMode = false;
    /** Animations switched off for the app. */
    static boolean animDisabled = false;
    /** Entry effects (cars, seats) held back. */
    static boolean suppressed = false;

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static boolean isAnimDisabled() {
        return animDisabled;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public static String getChannel() {
        return channel;
    }
}
