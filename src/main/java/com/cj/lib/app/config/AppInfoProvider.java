package com.cj.lib.app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用的渠道号和统计服务器地址，取自清单application下的meta-data（CHANNEL、SERVER_HOST）。
 * 没有配置时为""。
 */
public class AppInfoProvider {

    private static final String META_CHANNEL = "CHANNEL";
    private static final String META_SERVER_HOST = "SERVER_HOST";

    private static AppInfoProvider instance;

    private String channel;
    private String serverHost;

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
        serverHost = readMeta(meta, META_SERVER_HOST);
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
        if (serverHost == null) {
            init(context);
        }
        return serverHost;
    }
}
