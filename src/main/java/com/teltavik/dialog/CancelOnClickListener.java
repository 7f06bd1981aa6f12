/*
 * Click handler on an ExitConfirmDialog button that reports result 5 to the dialog's callback and
 * then dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

class CancelOnClickListener implements View.OnClickListener {
	final ExitConfirmDialog dialog;
	final Button button;

	CancelOnClickListener(ExitConfirmDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Disabled while the callback runs and enabled again after dismissal, so the button can be
		// used if the dialog is shown again.
		button.setEnabled(false);
		dialog.callback.onResult(5);
		dialog.dismiss();
		button.setEnabled(true);
	}

}
