package com.teltavik.crypto;

/**
 * Reads the registration the billing service stored on the phone. Stands in for that service:
 * nothing is decrypted and the answer, "未注册", is no device id (not even an empty one), so the
 * phone counts as not registered and the dialogs keep their fee notice.
 */
public class CipherUtil {

	public static String decrypt(String data, String key) {
		return "未注册";
	}
}
