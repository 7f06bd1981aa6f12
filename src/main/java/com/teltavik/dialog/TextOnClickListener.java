/*
 * Click handler on a PhoneBillPaymentDialog text view that reports result 3 to the dialog's
 * listener and then dismisses the dialog.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.TextView;

class TextOnClickListener implements View.OnClickListener {

	final PhoneBillPaymentDialog dialog;
	final TextView textView;

	TextOnClickListener(PhoneBillPaymentDialog dialog, TextView textView) {
		this.dialog = dialog;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// Disabled only while the callback and dismissal run, then enabled again so the view works
		// if the dialog is shown again.
		textView.setEnabled(false);
		dialog.listener.onResult(3);
		dialog.dismiss();
		textView.setEnabled(true);
	}

}
