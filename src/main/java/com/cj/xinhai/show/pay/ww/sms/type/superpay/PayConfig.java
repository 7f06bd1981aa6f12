/*
 * Holds the six credentials that SuperPaySms.loadConfig reads from the pay config JSON and hands
 * to SmsSignUtil.setConfig, which copies them into static fields. A field left null means its key
 * was absent; SmsSignUtil.sign then returns null and the payment is reported as failed.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

public class PayConfig {
	 
	private String appId;
	private String appNo; 
	private String appKey; 
	private String apkPass1; 
	private String apkPass2; 
	private String apkPass3; 

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getApkPass1() {
		return apkPass1;
	}

	public void setApkPass1(String apkPass1) {
		this.apkPass1 = apkPass1;
	}

	public String getApkPass2() {
		return apkPass2;
	}

	public void setApkPass2(String apkPass2) {
		this.apkPass2 = apkPass2;
	}

	public String getApkPass3() {
		return apkPass3;
	}

	public void setApkPass3(String apkPass3) {
		this.apkPass3 = apkPass3;
	}
}
