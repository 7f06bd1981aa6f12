package com.cj.lib.app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息：imsi、iccid、运营商。读不到时返回null（无卡或无权限）。
 */
public class SimInfo {

    private static TelephonyManager getTelephonyManager(Context context) {
        if (context == null) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIccid(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? null : tm.getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SIM卡的本机号码（如+8613800000000），读不到时返回null。
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = getTelephonyManager(context);
            return tm == null ? null : tm.getLine1Number();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SIM卡运营商代码（MCC+MNC，如46000），读不到时为""。
     */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * 运营商类型：1 移动，2 电信，3 联通，0 未知或无卡。
     */
    public static int getOperatorType(Context context) {
        String operator = getSimOperator(context);
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
                || operator.equals("46007") || operator.equals("46008")) {
            return 1;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 2;
        } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return 3;
        }
        return 0;
    }
}
