/*
 * Receives the ExitConfirmDialog's answer for OpenDialogOnClickListener. Only result 2 is passed
 * on to the PhoneBillPaymentDialog's listener, which then closes that dialog; any other answer
 * leaves it open.
 */
package com.teltavik.dialog;

class ResultListenerA implements ResultListener {

	final OpenDialogOnClickListener holder;

	ResultListenerA(OpenDialogOnClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(int result) {
		if (result == 2) {
			holder.dialog.listener.onResult(2);
			holder.dialog.dismiss();
		}
	}
}
