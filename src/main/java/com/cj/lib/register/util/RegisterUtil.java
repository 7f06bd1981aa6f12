package com.cj.lib.register.util;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cj.lib.app.data.model.RegisterInfo;
import com.cj.lib.app.data.storage.RegisterStorage;
import com.cj.lib.app.device.DeviceInfo;
import com.cj.lib.register.RegisterService;

import java.util.Random;

/**
 * 用于统计和请求激活的统一工具类
 */
public class RegisterUtil {
	/**
	 * 开启统计激活后台服务
	 * @param context
	 */
	public static void startRegisterService(Context context) {
		if (context != null) {
			context.startService(new Intent(context, RegisterService.class));
		}
	}
	
	/**
	 * 判断本机是否有网络连接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// Only the 2G, 3G, 4G and Wi-Fi types count as connected. A null context or any other type
		// gives false.
		boolean isConnected = false;

		if (context != null) {
			DeviceInfo.NetworkType networkType = DeviceInfo.getNetworkType(context);
			switch (networkType) {
			case NETWORK_2G:
			case NETWORK_3G:
			case NETWORK_4G:
			case NETWORK_WIFI:
				isConnected = true;
				break;
			default:
				break;
			}
		}

		return isConnected;
	}
	
	/**
	 * 获取本机imei，如没法获取，则返回生成的随机值，如保存的值为空，则采用mac地址的方式作为imei
	 * @param context
	 * @return
	 */
	public static String getImei(Context context) {
		String imei = null;
		
    	String imeiInSystem = System.getProperty("imei");
    	// Treat "0" and the fifteen-zero value the same as a missing system IMEI, so that
    	// placeholder values are never reported.
    	if (imeiInSystem == null || imeiInSystem.equals("0") || imeiInSystem.equals("000000000000000")) {
    		RegisterInfo registerInfo = getStoredRegisterInfo(context);
    		imei = registerInfo == null ? "" : registerInfo.getImei();
    		if (imei == null || imei.equals("")) {
    			// The fallback order is the stored value, then the Wi-Fi MAC, then a random ID.
    			// The result is saved, so later calls return the same value.
    			imei = getWifiMacAddress(context);
    			if (imei == null) {
    				imei = generateRandomId();
    			}
    			
    			registerInfo.setImei(imei);
    			saveRegisterInfo(context, registerInfo);
    		}
    	} else {
    		imei = imeiInSystem;
    	}
    	
    	return imei;
	}
	
	/**
     * 获取wifi的MAC地址
     * 
     * @param context
     * @return
     */
    public static String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info =  wifi == null ? null : wifi.getConnectionInfo();
        if (info != null) {
            String addr = info.getMacAddress();
            if (addr != null) {
                // Colons are stripped and "MAC" is prefixed, so aa:bb:cc:dd:ee:ff becomes
                // MACaabbccddeeff.
                return "MAC" + addr.replace(":", "");
            }
        }
        
        return null;
    }
    
    /**
     * 生成以AAAA开头、后接11位数字的随机ID
     * @return
     */
    private static String generateRandomId() {
    	// The result is always 15 characters: "AAAA" followed by 11 digits.
    	String id = "AAAA";
		// The seed is the current time in milliseconds, so two calls in the same millisecond give
		// the same ID.
		Random random = new Random(System.currentTimeMillis());
		for (int i = 0; i < 11; i++) {
			id += String.valueOf(random.nextInt(10));
		}
		
		return id;
    }
    
    /**
     * 获取本机保存的激活信息
     * @param context
     * @return
     */
    public static RegisterInfo getStoredRegisterInfo(Context context) {
		RegisterInfo retRegisterInfo = null;
		
		RegisterStorage registerStorage = new RegisterStorage(context);
		retRegisterInfo = registerStorage.getRegisterInfo();
		// With nothing stored, an empty record is inserted and returned, so this method never
		// returns null.
		if (retRegisterInfo == null) {
			retRegisterInfo = new RegisterInfo();
			registerStorage.clear();
			registerStorage.insert(retRegisterInfo);
		}
		
		registerStorage.close();
		
		return retRegisterInfo;
	}
    
    /**
     * 保存激活的记录
     * @param context
     * @param registerInfo
     */
    public static void saveRegisterInfo(Context context, RegisterInfo registerInfo) {
    	if (registerInfo != null) {
    		RegisterStorage registerStorage = new RegisterStorage(context);
    		registerStorage.update(registerInfo);
    		
    		registerStorage.close();
    	}

    }
    
    /**
     * 判断本机是否已经激活
     * @param context
     * @return
     */
    public static boolean isRegistered(Context context) {
    	RegisterInfo registerInfo = getStoredRegisterInfo(context);
    	
    	// The device counts as activated only when state is 2 and flag is 1.
    	return registerInfo != null && registerInfo.getState() == 2 && registerInfo.getFlag() == 1;	
    }
}
