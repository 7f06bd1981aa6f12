package com.cj.xinhai.show.pay.prompt;

import android.content.Context;

/**
 * 支付组件的全局配置：渠道、设备标识、当前登录用户和短信支付开关。
 * 用户登录时由应用写入 uid（setPayType）、session（setPayOrderId）和注册类型（setPayMode）。
 */
public class PayConfig {

    /** 支付前是否提示用户协议 */
    public static boolean payTipEnabled = true;
    /** 协议提示是否必须同意后才能支付 */
    public static boolean payTipRequired = true;

    public static String appId;
    public static String versionName;

    private static Context appContext;
    private static String channel = "";
    private static String account = "";
    private static String deviceKey = "";
    private static String imei = "";
    private static String phone = "";
    private static String userToken = "";

    private static int payType;
    private static String payOrderId = "";
    private static int payMode;

    private static boolean paused = false;
    private static boolean allowDialog = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }

    /** 校验签名用的密钥，即初始化时传入的 account */
    public static String getSignKey() {
        return account;
    }

    public static String getDeviceKey() {
        return deviceKey;
    }

    public static void setDeviceKey(String value) {
        deviceKey = value;
    }

    public static void setImeiAndPhone(String imeiValue, String phoneValue) {
        imei = imeiValue;
        phone = phoneValue;
    }

    public static String getImei() {
        return imei;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String value) {
        userToken = value;
    }

    /** 当前用户id（未登录为0），以字符串形式作为请求参数 */
    public static String getPayType() {
        return String.valueOf(payType);
    }

    public static void setPayType(int value) {
        payType = value;
    }

    /** 当前用户的session（未登录为""） */
    public static String getPayOrderId() {
        return payOrderId;
    }

    public static void setPayOrderId(String value) {
        payOrderId = value;
    }

    /** 当前用户的注册类型（未登录为0） */
    public static int getPayMode() {
        return payMode;
    }

    public static void setPayMode(int value) {
        payMode = value;
    }

    public static void setPaused(boolean value) {
        paused = value;
    }

    public static void setAllowDialog(boolean value) {
        allowDialog = value;
    }

    /** 短信支付是否开放：用户允许弹出支付提示且未处于调试暂停状态 */
    public static boolean isEnabled() {
        return allowDialog && !paused;
    }

    /** 短信支付支持的金额：2、6、10、20元；未指定金额（0）时按默认20元支付 */
    public static boolean isSupportedPayType(int payMoney) {
        return payMoney <= 0 || payMoney == 2 || payMoney == 6 || payMoney == 10 || payMoney == 20;
    }
}
