/*
 * Handles the server's reply to the order request made in pay. With result 1 and a non-empty
 * order_id, it launches the Play purchase flow for the stored SKU and passes the order id along. A
 * failed request, any other result, or an empty order id fails the payment.
 */
package com.cj.xinhai.show.pay.handler;

import android.text.TextUtils;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.inapp.util.IabHelper;

import org.json.JSONObject;

class VerifyPurchaseListener implements HttpManager.HttpCallback {

	final InAppBillingHandler owner ;
	final String sku ;
	
	VerifyPurchaseListener(InAppBillingHandler owner, String sku) {
		super();
		this.owner = owner ;
		this.sku = sku ;
	}

	@Override
	public void onHttpListener( boolean isSuccess, Object object ) {
		handleVerifyResponse( isSuccess, (JSONObject) object );
	}
	
	public void handleVerifyResponse( boolean isSuccess, JSONObject result ){
		// Releases the loading shown in pay; the next step shows its own before launching the
		// purchase flow.
		owner.hideLoading();
		
		Log.i("InAppBillingHandler","verifyPurchaseSync onHttpListener return " + result.toString());
		if ( !isSuccess ){
			// pre orderid fail ,may be the net connect is interact
			owner.notifyPayFailed();
			return;
		}
		
		int status = result.optInt("result", 0);
		String msg = result.optString("msg", status == 1 ? owner.successText : owner.failText); 

		if (status == 1) {
			String orderid = result.optString("order_id");
			if (TextUtils.isEmpty(orderid)) {
				// pre orderid fail ,may be the net connect is interact
				owner.notifyPayFailed();
			} else {
				try {
					owner.showLoading( owner.checkingText );
					if ( owner.billingHelper != null ){
						// Request code 10001 tags this purchase flow; PurchaseFinishedListener
						// receives its outcome.
						owner.billingHelper.launchPurchaseFlow(
								owner.activity,
								sku,
								10001,
								owner.purchaseListener,
								orderid);
					}
				} catch (IabHelper.IabAsyncInProgressException e) {
					owner.notifyPayFailed();
				}
			}
		} else {
			// pre orderid fail
			owner.notifyPayFailed();
		}	
	}
}
