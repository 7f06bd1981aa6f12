/*
 * Reports result code 2 to a ConfirmDialog's callback and dismisses it, keeping the clicked button
 * disabled only for the span of the handler.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

class CancelClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;
	final Button button;

	CancelClickListener(ConfirmDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		this.button.setEnabled(false);
		dialog.callback.onResult(2);
		dialog.dismiss();
		this.button.setEnabled(true);
	}

}
