package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * "登录" button: on release reports result 8, so the caller can open its login, and closes the
 * dialog.
 */
class LoginTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	LoginTouchListener(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Disabled before reporting so that result 8 is sent only once.
			dialog.loginButton.setEnabled(false);
			dialog.callback.onResult(8, dialog.getPayType());
			dialog.dismiss();
		}
		// Consuming every event keeps ACTION_UP coming to this listener.
		return true;
	}
}
