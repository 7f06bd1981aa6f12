package com.teltavik.stats;

import android.content.Context;
import android.util.Log;

/**
 * Records the events of the payment flow (event ids such as "639", a confirm dialog shown, and
 * "642", a confirm dialog cancelled) in the log.
 */
public class StatisticsLogger {

	private static final String TAG = "StatisticsLogger";

	public static void log(Context context, String user, String event, String detail,
			String result) {
		Log.i(TAG, "event=" + event + " user=" + user + " detail=" + detail + " result=" + result);
	}
}
