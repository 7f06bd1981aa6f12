package com.teltavik.Alipay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds the Alipay app that takes over a payment chosen as Alipay.
 */
public class MobileSecurePayHelper {

	/** Alipay's secure payment plug-in, and the Alipay wallet that carries the same service. */
	private static final String[] PACKAGES = { "com.alipay.android.app",
			"com.eg.android.AlipayGphone" };

	private final Context context;

	public MobileSecurePayHelper(Context context) {
		this.context = context;
	}

	/** True when an Alipay app that can pay is installed. */
	public boolean detectMobile_sp() {
		PackageManager pm = context.getPackageManager();
		for (String name : PACKAGES) {
			try {
				pm.getPackageInfo(name, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// not this one
			}
		}
		return false;
	}
}
