/*
 * Reports result code 5 to an ExitConfirmDialog's callback, then dismisses that dialog; the button
 * is disabled only while this runs.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

class BackClickListener implements View.OnClickListener {

	final ExitConfirmDialog dialog;
	final Button button;

	BackClickListener(ExitConfirmDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		this.button.setEnabled(false);
		dialog.callback.onResult(5);
		dialog.dismiss();
		this.button.setEnabled(true);
	}

}
