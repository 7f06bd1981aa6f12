package com.teltavik.model;

/**
 * The app that sells, as the payment dialogs show it.
 */
public class AppInfo {

	private final String appName;
	private final String provider;
	private final String servicePhone;

	public AppInfo(String appName, String provider, String servicePhone) {
		this.appName = appName;
		this.provider = provider;
		this.servicePhone = servicePhone;
	}

	public String getAppName() {
		return appName;
	}

	public String getProvider() {
		return provider;
	}

	public String getServicePhone() {
		return servicePhone;
	}
}
