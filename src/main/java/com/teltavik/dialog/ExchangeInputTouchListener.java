/*
 * Submit handler for an ExchangeCodeDialog held in the field input, reading that dialog's
 * codeInput. A touch swaps the button's pressed and normal images. On release, a non-blank trimmed
 * code is passed with result 6 to the dialog's listener and the dialog is dismissed. A blank code
 * re-enables clicking and posts EmptyInputToast.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teltavik.tools.DrawableHelper;

class ExchangeInputTouchListener implements View.OnTouchListener {

	final ExchangeCodeDialog input;
	final Button button;

	ExchangeInputTouchListener(ExchangeCodeDialog input, Button button) {
		this.input = input;
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Left true except when the entry is blank, where false passes the release on to the
		// button's own onTouchEvent.
		boolean ret = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(input.context,
						"exchanageCode_click.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(input.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}

			// Clicking is blocked while the code is handed over and restored only in the blank
			// branch; the other branch dismisses the dialog.
			button.setClickable(false);
			// The text is trimmed before both the test and the hand-off. For example, " X9 "
			// becomes "X9", while an entry of only spaces becomes "" and is rejected.
			if (input.codeInput.getText().toString() != null
					&& !"".equals(input.codeInput.getText().toString().trim())) {
				input.listener.onResult(6,
						input.codeInput.getText().toString().trim());
				input.dismiss();
			} else {
				button.setClickable(true);
				((Activity) input.context)
						.runOnUiThread(new EmptyInputToast(this));
				ret = false;
			}
			break;
		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(input.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return ret;
	}

}
