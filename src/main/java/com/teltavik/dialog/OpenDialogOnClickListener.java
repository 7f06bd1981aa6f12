/*
 * Click handler on a PhoneBillPaymentDialog button that opens an ExitConfirmDialog on the same
 * context.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

/**
 * Opens the exit-confirm dialog, whose answer is handled by ResultListenerA.
 */
class OpenDialogOnClickListener implements View.OnClickListener {

	final PhoneBillPaymentDialog dialog;
	final Button button;

	OpenDialogOnClickListener(PhoneBillPaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// show() returns without waiting for an answer, so the button is enabled again straight
		// away. The payment dialog is closed later, and only if ResultListenerA receives 2.
		button.setEnabled(false);
				new ExitConfirmDialog(dialog.context,
						new ResultListenerA(this)).show();
		button.setEnabled(true);
	}

}
