package com.cj.xinhai.show.pay.ww.sms.receiver;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 计费配置，读自assets下的pricing.properties；没有该文件或该项时为null。
 */
public class PricingConfig {

    private static final String FILE_NAME = "pricing.properties";

    public static String getProperty(Context context, String key) {
        try {
            InputStream in = context.getAssets().open(FILE_NAME);
            try {
                Properties properties = new Properties();
                properties.load(in);
                return properties.getProperty(key);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
