/*
 * Submit handler for an ExchangeCodeDialog that swaps the button between pressed and normal
 * images. On release it reads and trims the EditText's text. A non-blank code goes with result 6
 * to the dialog's listener and the dialog is dismissed. A blank one makes the button clickable
 * again and shows a toast through EmptyCodeToast.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teltavik.tools.DrawableHelper;

class ExchangeCodeSubmitTouchListener implements View.OnTouchListener {
	final ExchangeCodeDialog dialog;
	final Button button;
	final EditText input;

	ExchangeCodeSubmitTouchListener(ExchangeCodeDialog dialog, Button button,
			EditText input) {
		this.dialog = dialog;
		this.button = button;
		this.input = input;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays true unless the submission is blank; false then lets the button's own touch
		// handling see that release.
		boolean ret = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"exchanageCode_click.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			break;
		case MotionEvent.ACTION_UP:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			// Unclickable while the code is handed over. Only the blank path restores it, since
			// the success path dismisses the dialog.
			button.setClickable(false);
			// Trimming decides the branch. For example, "  AB12 " is passed on as "AB12", while "
			// " trims to "" and takes the toast path.
			if (input.getText().toString() != null
					&& !"".equals(input.getText().toString().trim())) {
				dialog.listener.onResult(6, input.getText()
						.toString().trim());
				dialog.dismiss();
			} else {
				button.setClickable(true);
				((Activity)dialog.context).runOnUiThread(new EmptyCodeToast(this));
				ret = false;
			}
			break;
		default:
			try {
				button.setBackgroundDrawable(DrawableHelper.getButtonDrawable(dialog.context,
						"exchanageCode.9.png"));
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
		return ret;
	}
}
