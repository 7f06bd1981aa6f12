package com.teltavik.dialog;

import android.widget.Toast;

/**
 * Runs on the UI thread because a Toast must be shown from there.
 */
class EmptyInputToast implements Runnable {
	final ExchangeInputTouchListener holder;

	EmptyInputToast(ExchangeInputTouchListener holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Toast.makeText(holder.input.context, "请输入兑换码", 1000).show();
	}

}
