/*
 * Receives the outcome of consuming a Google Play purchase and turns it into the billing handler's
 * final success or failure notice, which also finishes the collected pay activities.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.IabResult;
import com.cj.xinhai.show.pay.inapp.util.Purchase;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener{

	final InAppBillingHandler owner;

	ConsumeFinishedListener(InAppBillingHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		// Balances the showLoading made just before consumeAsync in VerifyConsumeListener.
		owner.hideLoading();
		Log.d("InAppBillingHandler", "Consumption finished. Purchase: " + purchase + ", result: " + result);

		// A null helper means onDestroy already disposed it, so the result is dropped with no
		// notice.
		if( owner.billingHelper != null ){
			if( result.isSuccess() ) {
				Log.d("InAppBillingHandler", "Consumption successful. Provisioning.");

				owner.notifyPaySuccess();
			} else {
				Log.d("InAppBillingHandler","Error while consuming: " + result);
				owner.notifyPayFailed();
			} 
			Log.d("InAppBillingHandler", "End consumption flow.");
		}
	}
	
}
