/*
 * HTTP callback for a LiveMonitor report. It logs one of three localized messages with the sample
 * count, chosen by whether the request succeeded and whether the response's result field equals 1.
 * It then resets the monitor's sample count, bitrate samples and reporting flags so a new round
 * can start.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;

import org.json.JSONObject;

class MonitorMsgListener implements HttpCallback {
	
	final LiveMonitor monitor;
	
	MonitorMsgListener(LiveMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onHttpListener(boolean result, Object o) {
		handleResult(result, (JSONObject) o);
	}

	public void handleResult(boolean result, JSONObject ret) {
		LogUtil.info("rrrr", ret == null ? "asyncHttpSendMonitorMsg null" : ret.toString());
		if (result && ret != null) {
			if (ret.optInt("result", 0) == 1) {
				LogUtil.info("rrrr", "" + monitor.sampleCount
						+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
								R.string.m95xiu_util_appmonitorvideo__5));
			} else {
				LogUtil.info("rrrr",
						"" + monitor.sampleCount
						+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
								R.string.m95xiu_util_appmonitorvideo__6));
			}
		} else {
			LogUtil.info("rrrr", "" + monitor.sampleCount
					+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
							R.string.m95xiu_util_appmonitorvideo__7));
		}
		// The reset runs on every outcome, including failure or a null response, so the samples
		// from a failed report are dropped.
		monitor.sampleCount = 0;
		monitor.bitrateSamples.clear();
		monitor.reporting = false;
		LiveMonitor.running = false;
	}	
}
