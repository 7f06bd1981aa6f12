/*
 * Result handler for a DVIP month purchase: on success it refreshes the adapter's rows and reports
 * true to its listener if one is set; on failure it toasts the message.
 */
package com.cydero.m95xiu.adapter;

import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.ToastUtil;

class DvipPurchaseCallback implements ActionCallback {
	final VipAdapter adapter;

	DvipPurchaseCallback(VipAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAction(boolean isOk, String msg, Object obj) {
		if (isOk) {
			adapter.notifyDataSetChanged();
			if (adapter.listener != null) {
				adapter.listener.onResult(true, "");
			}
		} else {
			ToastUtil.showToast(adapter.context, msg);
		}
	}
}
