/*
 * Announces a download by sending a broadcast with a fixed custom action and the DownloadBean as
 * the "bean" extra, so receivers registered for that action get the bean.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.db.bean.DownloadBean;

/**
 * @title 下载广播
 *
 */
public class DownloadBroadcaster {

	/**
	 * 发送下载广播
	 */
	public static void sendDownloadBroadcast(Context context, DownloadBean bean) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.95xiu.download");
		intent.putExtra("bean", bean);
		context.sendBroadcast(intent);
	}
}
