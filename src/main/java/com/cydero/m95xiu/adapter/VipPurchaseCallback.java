/*
 * Result handler for a VIP gold purchase: on success it refreshes the adapter's rows and notifies
 * its listener if one is set; a failed result does nothing.
 */
package com.cydero.m95xiu.adapter;

import com.cydero.m95xiu.callback.ActionCallback;

class VipPurchaseCallback implements ActionCallback {
	final VipAdapter adapter;

	VipPurchaseCallback(VipAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAction(boolean isOk, String msg, Object obj) {
		if (isOk) {
			adapter.notifyDataSetChanged();
			if (adapter.listener != null) {
				adapter.listener.onResult(true, "");
			}
		}
	}
}
