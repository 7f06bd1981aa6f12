package com.cj.xinhai.show.pay.prompt;

/**
 * 短信签名使用的应用配置。
 */
public class AppConfig {

    /** 渠道号，即 PayLauncher.init 设置的渠道 */
    public static String getChannel() {
        return PayConfig.getChannel();
    }
}
