/*
 * Confirm handler for a ConfirmDialog that reports 1 to the dialog's callback and dismisses the
 * dialog. When the callback is ResultListenerB, the 1 is passed on and closes the payment dialog
 * as well.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

class VerifyOkOnClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;
	final Button button;

	VerifyOkOnClickListener(ConfirmDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Disabled only while the callback and dismissal run.
		button.setEnabled(false);
		dialog.callback.onResult(1);
		dialog.dismiss();
		button.setEnabled(true);
	}
}
