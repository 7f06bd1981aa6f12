/*
 * Handles the inventory query result: each product from PRODUCT_IDS that is still owned goes to
 * server verification, which leads to consumption. In silent mode (receiverEnabled false), it then
 * tears the billing handler down. This happens at once when nothing was owned, or after 300000 ms
 * (five minutes) when verification was started.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.IabResult;
import com.cj.xinhai.show.pay.inapp.util.Inventory;
import com.cj.xinhai.show.pay.inapp.util.Purchase;

class QueryInventoryListener implements IabHelper.QueryInventoryFinishedListener {

	final InAppBillingHandler owner;

	QueryInventoryListener(InAppBillingHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		// Balances the showLoading made in queryInventoryAsync.
		owner.hideLoading();
		Log.d("InAppBillingHandler", "Query inventory finished.");
		
		boolean isNeedToConsume = false ;

		// Have we been disposed of in the meantime? If so, quit.
		if( owner.billingHelper != null ){
			// Is it a failure?
			if ( result.isFailure() ) {
				owner.notifyPayFailed();
				// handle error
				return ;
			}

			Log.d("InAppBillingHandler", "Query inventory was successful.");

			// Verify and consume every owned product
			for( int i = 0; i < InAppBillingHandler.PRODUCT_IDS.length ; i++ ){
				Purchase mPurchase = inventory.getPurchase( InAppBillingHandler.PRODUCT_IDS[i] );
				if (mPurchase != null ) {
					Log.d("InAppBillingHandler", "We have " + InAppBillingHandler.PRODUCT_IDS[i] +". Consuming it.");
					isNeedToConsume = true ;
					// Each owned product starts its own server request, so several verifications
					// can run at once, and each raises the loading count.
					owner.verifyPurchase(mPurchase);
				}
			}
		}
		
		// A failed query returns above, so this teardown decision runs only after a successful
		// query or when the helper was already gone.
		if( isNeedToConsume ){
			if ( !owner.receiverEnabled ){
				// destroy the helper after 5 minutes
				owner.handler.postDelayed( new RetryQueryRunnable( this ) , 300000 );
			}
		} else {
			if( !owner.receiverEnabled ) {
				owner.onDestroy();
			}
		}
		Log.d("InAppBillingHandler","Initial inventory query finished; enabling main UI.");
	}
}
