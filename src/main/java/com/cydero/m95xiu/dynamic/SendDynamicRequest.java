/*
 * When run, sends the prepared post parameters to the add_weibo endpoint. SendDynamicTask posts it
 * to the app handler once all images are encoded, and its callback reaches the task's listener
 * through this object.
 */
package com.cydero.m95xiu.dynamic;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cydero.m95xiu.util.ApiClient;

class SendDynamicRequest implements Runnable {
	final SendDynamicTask task;
	final RequestParams params;
	SendDynamicRequest(SendDynamicTask task,RequestParams params){
		this.task = task;
		this.params = params;
	}
	@Override
	public void run() {
		Log.i("result", "send dynamic");
		ApiClient.postWithCommon("/circle/add_weibo.php",
				params, new SendDynamicCallback(this));
		
	}

}
