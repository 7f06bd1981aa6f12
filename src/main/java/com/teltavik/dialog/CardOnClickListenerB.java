/*
 * Handles a payment-dialog button click in one of two ways. When the confirm mode is 1, it logs a
 * statistics event and opens a ConfirmDialog that answers to a VerifyResultListener built on this
 * handler. Otherwise it reports result 1 and dismisses.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

import com.teltavik.stats.StatisticsLogger;
import com.teltavik.tools.ConfigHelper;

class CardOnClickListenerB implements View.OnClickListener {

	final Button button;

	final PhoneBillPaymentDialog dialog;

	CardOnClickListenerB(PhoneBillPaymentDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.setEnabled(false);
		// Only confirm mode 1 defers the result; any other value reports 1 straight away.
		if (ConfigHelper.getConfirmMode(dialog.context) == 1) {
			StatisticsLogger
					.log(dialog.context, "", "639", "", "true");
			new ConfirmDialog(dialog.context, new VerifyResultListener(
					this)).show();
		} else {
			dialog.listener.onResult(1);
			dialog.dismiss();
		}
		button.setEnabled(true);
	}

}
