package com.teltavik.tools;

/**
 * The payment SDK's own version, shown as "V" + version at the foot of the dialogs.
 */
public class MyApplication {

	public static String version = "1.0";
}
