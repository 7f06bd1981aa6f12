/*
 * Confirm-button handler for a phone-bill payment dialog that branches on
 * OperatorUtils.getOperatorType: type 1 logs a statistics event and opens a nested ConfirmDialog
 * answered through ConfirmResultListener, and any other type reports result 1 and dismisses.
 */
package com.teltavik.dialog;

import android.view.View;
import android.widget.Button;

import com.teltavik.stats.StatisticsLogger;
import com.teltavik.tools.OperatorUtils;

class ConfirmClickListener implements View.OnClickListener {
	final PhoneBillPaymentDialog dialog;
	final Button button;

	ConfirmClickListener(PhoneBillPaymentDialog dialog, Button button) {
		super();
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		this.button.setEnabled(false);
		if (OperatorUtils.getOperatorType(dialog.context) == 1) {
			StatisticsLogger.log(dialog.context, "", "639", "", "true");
			new ConfirmDialog(dialog.context, new ConfirmResultListener(this))
					.show();
		} else {
			dialog.listener.onResult(1);
			dialog.dismiss();
		}
		// Dialog.show() does not block, so the button is re-enabled before the nested dialog is
		// answered.
		this.button.setEnabled(true);
	}
}
