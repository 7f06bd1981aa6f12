package com.teltavik.dialog;

/**
 * Callbacks through which the payment dialogs report to their caller.
 */
public class PayCallbacks {

	/**
	 * Receives a dialog's result code with its text: the code entered (6), or "0" when the user
	 * leaves (2).
	 */
	public interface PayResultListener {
		void onResult(int code, String value);
	}
}
