/*
 * Application class that sets up libraries and shared services when the process starts and exposes
 * itself through a static getInstance. onCreate first fills AppConfig's channel and version and
 * starts the device id lookup. It then starts the Facebook SDK, publishes the instance,
 * initializes the image loader, creates the AppManager and a Handler, and finally applies the
 * chosen language to the resources. It also keeps references to the current room activity and the
 * main activity for other classes to reach.
 */
package com.cydero.m95xiu.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cj.lib.app.device.DeviceInfo;
import com.cj.lib.app.config.AppInfoProvider;
import com.cj.lib.register.util.RegisterUtil;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Locale;

public class LokApp extends Application implements UncaughtExceptionHandler {

	private static LokApp instance = null;

    private RoomBaseFragmentActivity currentActivity = null;

    private MainActivity mainActivity = null;

	private AppManager appManager = null;

    private Handler handler = null;

    private boolean ready;

    public static LokApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs code that may live in secondary
        // dex files.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initLibraries(getApplicationContext());

        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);
        // Until this line getInstance returns null, which covers everything run by initLibraries
        // and the Facebook setup.
        instance = this;

        ImageLoadHelper.initImageLoader(this);

        ready = true;

		appManager = new AppManager();

        if (handler == null) {
            handler = new Handler();
        }

        LogUtil.info("M95SignInfo", DeviceInfo.getSignature(this));

        // Runs last, so anything resolved from resources earlier in onCreate still uses the system
        // locale.
        applyLocale();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.gc();
    }

    private void applyLocale() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Overwrites the locale in the shared Configuration and pushes it back with
        // updateConfiguration, so later resource lookups use that language.
        conf.locale = resolveLocale();
        res.updateConfiguration(conf, dm);
    }

    private Locale resolveLocale() {
        int type = LanguageUtil.getLanguageType(this);
        Locale locale = Locale.getDefault();
        // Language type 2 selects simplified Chinese, 3 selects traditional Chinese, and any other
        // value keeps the device default.
        switch (type) {
            case 2:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 3:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                locale = Locale.getDefault();
                break;
        }
        return locale;
    }

    private void initLibraries(Context context) {
        AppInfoProvider.getInstance().init(context);
        AppConfig.channel = AppInfoProvider.getInstance().getChannel(context);
        RegisterUtil.startRegisterService(context);
        LogUtil.debug("xxxx", "cn: " + AppConfig.channel);

        try {
            // Prefixing an empty string turns whatever getVersionName returns into a String. A
            // missing package falls back to "0000".
            AppConfig.versionName = "" + UiUtils.getVersionName(context);
        } catch (NameNotFoundException e) {
            AppConfig.versionName = "0000";
            e.printStackTrace();
        }

        // Copied after the fallback so the pay library gets the same version string as AppConfig.
        PayConfig.versionName = AppConfig.versionName;

        // The id is read on the thread pool, so AppConfig.deviceId may still be unset when
        // onCreate returns.
        UiUtils.threadPool.execute(new DeviceIdTask(this));
    }

    public RoomBaseFragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(RoomBaseFragmentActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public Handler getHandler() {
        // Created lazily in case it is requested before onCreate. A Handler built this way binds
        // to the calling thread's Looper.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public AppManager getAppManager() {
        // Falls back to a new AppManager if called before onCreate. onCreate itself always
        // replaces the field with a fresh instance.
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Only logs the exception's text under tag xx, with no stack trace.
        Log.e("xx", ex.toString());
    }
}
