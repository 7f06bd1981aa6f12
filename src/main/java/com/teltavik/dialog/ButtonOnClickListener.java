package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

/**
 * Reports result 6 and closes the dialog.
 */
class ButtonOnClickListener implements View.OnClickListener {

	final PaymentDialog3 dialog;
	final Button button;

	ButtonOnClickListener(PaymentDialog3 dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Disabled for the length of the callback so that one tap reports only once.
		button.setEnabled(false);
		dialog.callback.onResult(6);
		dialog.dismiss();
		button.setEnabled(true);
	}

}
