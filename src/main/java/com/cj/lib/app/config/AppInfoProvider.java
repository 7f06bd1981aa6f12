package com.cj.lib.app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cj.lib.app.http.ServerConfig;

/**
 * 应用的渠道号和统计服务器地址。渠道号取自清单application下的meta-data CHANNEL（没有时为""）；
 * 统计服务器即应用的API服务器（ServerConfig.API_HOST）。
 */
public class AppInfoProvider {

    private static final String META_CHANNEL = "CHANNEL";

    private static AppInfoProvider instance;

    private String channel;

    public static synchronized AppInfoProvider getInstance() {
        if (instance == null) {
            instance = new AppInfoProvider();
        }
        return instance;
    }

    public void init(Context context) {
        Bundle meta = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = readMeta(meta, META_CHANNEL);
    }

    private String readMeta(Bundle meta, String key) {
        Object value = meta == null ? null : meta.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getChannel(Context context) {
        if (channel == null) {
            init(context);
        }
        return channel;
    }

    public String getServerHost(Context context) {
        return ServerConfig.API_HOST;
    }
}
