/*
 * Runnable that shows a toast prompt on the context of the holder's ExchangeCodeDialog. It is
 * posted to the UI thread when a submitted code is blank.
 */
package com.teltavik.dialog;

import android.widget.Toast;

class EmptyCodeToast implements Runnable {
	final ExchangeCodeSubmitTouchListener holder;

	EmptyCodeToast(ExchangeCodeSubmitTouchListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Toast.makeText(holder.dialog.context, "请输入兑换码", 1000).show();
	}

}
