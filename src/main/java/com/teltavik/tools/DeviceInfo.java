package com.teltavik.tools;

import com.teltavik.model.AppInfo;
import com.teltavik.model.OrderInfo;

/**
 * What the payment dialogs show about the app and the order in hand, and how they may be paid.
 * The order state stands in for the billing service: no order is open and nothing was paid, so
 * the dialogs show an empty order at price 0.
 */
public class DeviceInfo {

	private static final AppInfo APP_INFO = new AppInfo("", "", "");

	private static final OrderInfo ORDER_INFO = new OrderInfo("", "0");

	public static AppInfo getAppInfo() {
		return APP_INFO;
	}

	public static OrderInfo getOrderInfo() {
		return ORDER_INFO;
	}

	/** False: the phone-bill and card payments are offered next to Alipay. */
	public static boolean isAlipayOnly() {
		return false;
	}

	/**
	 * Key of the stored registration. No key is made here: the registration check belongs to the
	 * billing service, and CipherUtil stands in for it.
	 */
	public static String getKey() {
		return "";
	}
}
