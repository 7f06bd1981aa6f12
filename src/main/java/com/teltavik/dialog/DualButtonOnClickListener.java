/*
 * Click handler for an ExitConfirmDialog that reports result 2 to the dialog's callback and then
 * dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

class DualButtonOnClickListener implements View.OnClickListener {

	final Button cancelButton;
	final ExitConfirmDialog dialog;
	final Button button;

	DualButtonOnClickListener(ExitConfirmDialog dialog, Button cancelButton,
			Button button) {
		this.dialog = dialog;
		this.cancelButton = cancelButton;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Two buttons are held. cancelButton is disabled before the callback, while button is the
		// one enabled again afterwards.
		cancelButton.setEnabled(false);
		dialog.callback.onResult(2);
		dialog.dismiss();
		button.setEnabled(true);
	}

}
