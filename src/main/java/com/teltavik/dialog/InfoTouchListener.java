package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * "完善资料" button: on release reports result 7, so the caller can open its profile page, and
 * closes the dialog.
 */
class InfoTouchListener implements View.OnTouchListener {

	final PaymentDialog dialog;

	InfoTouchListener(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Disabled before reporting so that result 7 is sent only once.
			dialog.infoButton.setEnabled(false);
			dialog.callback.onResult(7, dialog.getPayType());
			dialog.dismiss();
		}
		// Consuming every event keeps ACTION_UP coming to this listener.
		return true;
	}
}
