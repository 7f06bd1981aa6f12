package com.cj.lib.register.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cj.lib.app.config.AppInfoProvider;
import com.cj.lib.app.data.model.RegisterInfo;
import com.cj.lib.app.device.DeviceInfo;
import com.cj.lib.app.device.LogUtil;
import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;

/**
 * 统计上报类。向服务器上传用户信息并请求激活。
 * 
 */
public class RegisterReporter {
	
	/**
	 * Created lazily without synchronization. All fields are captured once from the first context,
	 * so later changes to the channel or SIM are not picked up.
	 */
	private static RegisterReporter instance = null;
	private String channel = null;
	private String serverHost = "";
	private String imei = null;
	private String imsi = null;
	private String phone = null;
	private String packageName = null;
	private int version;
	private String signature;
	
	private RegisterReporter(Context context) {
		serverHost = AppInfoProvider.getInstance().getServerHost(context);
		this.channel = AppInfoProvider.getInstance().getChannel(context);
		this.imei = RegisterUtil.getImei(context);
		this.imsi = SimInfo.getImsi(context);
		this.phone = SimInfo.getPhoneNumber(context);
		if(phone != null){
			// Plus signs are removed, e.g. "+8613..." is sent as "8613...".
			phone = phone.replace("+", "");
		}
		this.packageName = context.getPackageName();
		this.version = DeviceInfo.getVersionCode(context);
		this.signature=DeviceInfo.getSignature(context);
		Log.i("sign_aa",signature);
	}
	
	public static RegisterReporter getInstance(Context context){
		if (instance == null) {
			instance = new RegisterReporter(context);
		}
		return instance;
	}
	

	/**
	 * 采集用户信息
	 * @param callback
	 */
	public void sendCollectInfo(Context context, HttpManager.HttpCallback<String> callback) {
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		// Prefixing "" turns a null field into the text "null" instead of an empty value.
		params.addParam("imei",  "" + imei);
		params.addParam("imsi",  "" + imsi);
		params.addParam("channel",  "" + channel);
		params.addParam("phone", "" + phone);
		params.addParam("model", "" + Build.MODEL);
		params.addParam("isp", DeviceInfo.getOperatorType(context)+"");
		params.addParam("soft", packageName);
		params.addParam("version", ""+version);
		
		LogUtil.log("cj", "httpSendData-->"+params.toString());
		
		HttpManager.getInstance().postString(serverHost, "/advert/https/collect_info.php", params, callback);
	}
	
	/**
	 * 验证用户信息对与服务器请求激活
	 * @param context
	 * @param httpCallback
	 */
	public void sendActivationCheck(Context context, HttpManager.HttpCallback<String> httpCallback) {
		
		RegisterInfo registerInfo = RegisterUtil.getStoredRegisterInfo(context);
		long timeStamp = System.currentTimeMillis();	
		// The signature concatenates guid, timestamp in milliseconds, app signature, package name,
		// version and channel in this order. The server must rebuild the same string to match.
		String sign = DeviceInfo.md5(registerInfo.getGuid()+timeStamp+signature+packageName+version+channel);
		Log.i("sign_aa","mad5----"+sign);
		
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		params.addParam("guid", registerInfo.getGuid()+"");
		// The same timestamp is sent as the one hashed into the sign, so the two must not be taken
		// separately.
		params.addParam("timestamp", timeStamp+"");
		params.addParam("sign",sign!= null?sign:"");
	
        LogUtil.log("cj", "httpCheckData-->"+params.toString());
		
		HttpManager.getInstance().postString(serverHost,"/advert/https/collect_activate_v2.php", params, httpCallback);
	}


	

}
