/*
 * Handles the server's answer to a purchase check. Results 1, 2 and 3 all lead to consuming the
 * purchase on Play, and result 1 also reports the returned gold to the screen callback. A failed
 * request or any other result fails the payment.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.Purchase;

import org.json.JSONObject;

class VerifyConsumeListener implements HttpManager.HttpCallback {
	
	final InAppBillingHandler owner ;
	final Purchase purchase;
	VerifyConsumeListener(InAppBillingHandler owner, Purchase purchase) {
		super();
		this.owner = owner ;
		this.purchase = purchase ;
	}

	@Override
	public void onHttpListener(boolean isSuccess, Object object) {
		// The response object is cast without a check, so it must be a JSONObject.
		handleVerifyResponse( isSuccess, (JSONObject) object) ;
	}
	
	public void handleVerifyResponse( boolean isSuccess, JSONObject result )
	{
		// Releases the loading from verifyPurchase; a new one is shown before consumeAsync and
		// released by ConsumeFinishedListener.
		owner.hideLoading() ;
		
		Log.i("InAppBillingHandler","verifyPurchaseSync onHttpListener return " + result.toString());
		if ( !isSuccess ){
			// pre orderid fail ,may be the net connect is interact
			owner.notifyPayFailed();
			return;
		}
		
		int status = result.optInt("result", 0);
		String msg = result.optString("msg", status == 1 ? owner.successText : owner.failText);
		
		if (status == 1 || status == 2 || status == 3) {
			if ( status == 1 && owner.callback != null ){
				owner.callback.onManeyChanged( result.optInt("gold", 0) );
			}
			
			try {
				owner.showLoading( owner.checkingText );
				if ( owner.billingHelper != null ){
					owner.billingHelper.consumeAsync(purchase, owner.consumeListener);
				}
			} catch (IabHelper.IabAsyncInProgressException e) {
				// consume error
				owner.notifyPayFailed();
			}
		} else {
			owner.notifyPayFailed();
		}
	}
}
