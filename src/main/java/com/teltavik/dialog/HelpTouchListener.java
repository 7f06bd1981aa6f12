package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * "帮助" button: on release reports result 9, so the caller can show its help, and closes the
 * dialog.
 */
class HelpTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;
	final Button button;

	HelpTouchListener(PaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Disabled before reporting so that result 9 is sent only once.
			button.setEnabled(false);
			dialog.callback.onResult(9, dialog.getPayType());
			dialog.dismiss();
		}
		// Consuming every event keeps ACTION_UP coming to this listener.
		return true;
	}
}
