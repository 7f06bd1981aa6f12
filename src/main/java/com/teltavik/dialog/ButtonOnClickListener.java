/*
 * Click handler for a PhoneBillPaymentDialog button; the held dialog's listener receives the
 * result.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

/**
 * "其他支付方式" button: reports result 6 and closes the dialog.
 */
class ButtonOnClickListener implements View.OnClickListener {

	final PhoneBillPaymentDialog dialog;
	final Button button;

	ButtonOnClickListener(PhoneBillPaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// The button is disabled only while the callback and dismissal run, then enabled again so
		// it works if the dialog is reused.
		button.setEnabled(false);
		dialog.listener.onResult(6);
		dialog.dismiss();
		button.setEnabled(true);
	}

}
