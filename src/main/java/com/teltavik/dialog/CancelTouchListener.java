/*
 * On finger release, makes the button non-clickable, reports result code 2 to an ExitDialog's
 * listener and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class CancelTouchListener implements View.OnTouchListener {
	final ExitDialog dialog;
	final Button button;

	CancelTouchListener(ExitDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			button.setClickable(false);
			dialog.listener.onResult(2);
			dialog.dismiss();
			break;
		}
		// Returning false leaves the event unconsumed for the view's own handling.
		return false;
	}
};
