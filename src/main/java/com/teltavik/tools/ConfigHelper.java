package com.teltavik.tools;

import android.content.Context;

/**
 * Settings of the payment flow.
 */
public class ConfigHelper {

	/**
	 * How a payment is confirmed; 1 asks the user to confirm the fee first. Stands in for the
	 * billing service's setting and keeps the confirmation step on, so the user always sees the
	 * fee before paying.
	 */
	public static int getConfirmMode(Context context) {
		return 1;
	}
}
