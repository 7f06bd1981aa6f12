/*
 * Receives the end of the Play purchase flow and, on success, passes the purchase on to server
 * verification. A failed purchase gets a toast and ends with no pay callback.
 */
package com.cj.xinhai.show.pay.handler;

import android.util.Log;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.IabResult;
import com.cj.xinhai.show.pay.inapp.util.Purchase;
import com.cj.xinhai.show.pay.prompt.PayUtil;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	
	final InAppBillingHandler owner;

	PurchaseFinishedListener(InAppBillingHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		// Releases the loading shown before launchPurchaseFlow in VerifyPurchaseListener.
		owner.hideLoading();
		Log.d("InAppBillingHandler", "Purchase finished: " + result + ", purchase: " + purchase);
		
		// if we were disposed of in the meantime, quit.
		if( owner.billingHelper != null ){
			if (result.isFailure()) {
				PayUtil.showToast( owner.activity, PayUtil.getString(owner.activity, R.string.pay_fail));
				return ;
			}
			
			owner.verifyPurchase( purchase );
		}
	}
	
}
