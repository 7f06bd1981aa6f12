package com.cj.xinhai.show.pay.handler;

import android.content.IntentFilter;
import android.util.Log;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.inapp.util.IabBroadcastReceiver;
import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.IabResult;
import com.cj.xinhai.show.pay.inapp.util.SkuDetails;
import com.cj.xinhai.show.pay.prompt.PayUtil;

import java.util.List;

/**
 * Once billing connects, it publishes SKU details, registers the purchase-update receiver on first
 * entry, and then scans inventory for unconsumed purchases.
 */
class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

	final InAppBillingHandler owner ;
	final boolean refreshOnSetup ;
	
	SetupFinishedListener(InAppBillingHandler owner, boolean refresh) {
		super();
		this.owner = owner ;
		this.refreshOnSetup = refresh ;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
	/* We cannot query inventory if we are not connected to service.  If setup failed for some reason, 
		show the error to the user */
		
		Log.d("InAppBillingHandler", "Setup finished.");
		
		// Failure only shows a dialog in interactive mode; otherwise setup stops silently with no
		// failure callback.
		if ( !result.isSuccess() ) {
		// cannot complete the payment with in-app payment
			owner.showDialog( PayUtil.getString(owner.activity, R.string.inapp_tips_service_invaliade),
					new RetryClickListener(this) );
			return;
		}
		
		if ( owner.billingHelper != null ){
			if(owner.callback != null){
				List<SkuDetails> details = owner.querySkuDetails();
				// Empty details stop the whole setup, so neither the receiver nor the inventory
				// scan runs. querySkuDetails has already reported the failure.
				if( details != null && !details.isEmpty() ){
					owner.callback.onSkuDetails(details);
				} else {
					// cannot query service to get sku details;
					return ;
				}
			}

			if( refreshOnSetup ){
				owner.broadcastReceiver = new IabBroadcastReceiver(owner);
				// This action is broadcast by the Play Store when purchases change outside the
				// app, which triggers a re-scan.
				IntentFilter broadcastFilter = new IntentFilter( "com.android.vending.billing.PURCHASES_UPDATED" );
				owner.activity.registerReceiver( owner.broadcastReceiver, broadcastFilter);
			}
			
			// IAB is fully set up. Now, let's get an inventory of stuff we own.
			Log.d("InAppBillingHandler", "Setup successful. Querying inventory.");
			owner.queryInventoryAsync( !refreshOnSetup );
		}
	
	}

}
