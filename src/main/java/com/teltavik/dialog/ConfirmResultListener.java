package com.teltavik.dialog;

import com.teltavik.stats.StatisticsLogger;

/**
 * Confirm answer 1 passes result 1 on and closes the dialog; answer 2 only logs event 642 and
 * leaves the dialog open.
 */
class ConfirmResultListener implements ResultListener {

	final ConfirmClickListener holder;

	ConfirmResultListener(ConfirmClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(int result) {
		if (result == 1) {
			holder.dialog.listener.onResult(1);
			holder.dialog.dismiss();
		} else if (result == 2)
			StatisticsLogger.log(holder.dialog.context, "",
					"642", "", "true");
	}
}
