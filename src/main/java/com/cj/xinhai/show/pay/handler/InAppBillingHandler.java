/*
 * Drives Google Play in-app billing for a fixed set of coin products. The constructor starts
 * IabHelper setup, and SetupFinishedListener then loads SKU details, may register a
 * purchases-updated receiver, and queries inventory. A purchase runs through these steps: pay, the
 * server order request (VerifyPurchaseListener), launchPurchaseFlow, PurchaseFinishedListener,
 * verifyPurchase, the server check (VerifyConsumeListener), consumeAsync, and finally
 * ConsumeFinishedListener, which ends in notifyPaySuccess or notifyPayFailed. All the listeners
 * share this object's helper, loading counter, texts and callback.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.appsflyer.AppsFlyerLib;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.inapp.util.IabBroadcastReceiver;
import com.cj.xinhai.show.pay.inapp.util.IabHelper;
import com.cj.xinhai.show.pay.inapp.util.Purchase;
import com.cj.xinhai.show.pay.inapp.util.SkuDetails;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.AlertUtil;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class InAppBillingHandler extends BasePayHandler implements IabBroadcastReceiver.BroadcastListener {
	/**
	 * The SKUs the handler knows: querySkuDetails asks Play for exactly these, and
	 * QueryInventoryListener verifies and consumes any of them still owned.
	 */
	static final String[] PRODUCT_IDS = new String[]{
		"95show_inapp_sku_xiubi_12", 
		"95show_inapp_sku_xiubi_30", 
		"95show_inapp_sku_xiubi_73", 
		"95show_inapp_sku_xiubi_283", 
		"95show_inapp_sku_xiubi_648"
	};
	
	/**
	 * Set to null by onDestroy; the listeners read null as a sign that the handler has been
	 * destroyed and skip their helper work.
	 */
	IabHelper billingHelper;
	
	// Provides purchase notification while this app is running
	IabBroadcastReceiver broadcastReceiver;
	/**
	 * Taken from isFirstEnter. When false, the handler shows no dialogs, toasts or loading
	 * indicator, registers no broadcast receiver, and destroys itself after the inventory query.
	 */
	boolean receiverEnabled ;
	private PayParams payParams ;
	
	/**
	 * Counts nested showLoading calls so the indicator appears once and hides only when the
	 * matching hideLoading calls bring the count back to zero.
	 */
	private int loadingCount = 0 ;
	String checkingText = "";
	String successText = "" ;
	String failText = "" ;
	
	/**
	 * May be null. When set, it receives SKU details after setup and the server's gold value after
	 * a verified purchase.
	 */
	PayStateListener callback ;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object;
	 * QueryInventoryListener posts the delayed teardown on it.
	 */
	Handler handler = new MainMessageHandler(this) ;

	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

	IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

	public InAppBillingHandler( Activity activity , boolean isFirstEnter , PayStateListener callback ){
		super( activity );
		this.receiverEnabled = isFirstEnter ;
		this.callback = callback ;
		this.successText = PayUtil.getString(activity, R.string.stripe_pay_success); 
		this.failText = PayUtil.getString(activity, R.string.stripe_pay_fail) ;
		this.checkingText = PayUtil.getString(activity, R.string.pay_paypal_content_checking) ;
		
		/* base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
         * (that you got from the Google Play developer console). 
         * This is not your developer public key, 
         * it's the * Google Play * public key that looks something like this:
         *
         * "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyU5b6bfvOCpL6hY0KBEs
         * dku16NOZnJs0TkavIgEzAYK4dHdqLYe+baKPgvqTSTtzQ3JssKvlvvxb5uqT+CA1
         * teV+TMVMqFOImD7ZXnrnzDhH4Ejgh+IOF0zLTo+CnnOQA8cJhNfRmDDuRNxM9lXc
         * 1RJ4ITthgCzKWkUiHW4SLQo7Ay4ST4shsciiQY/TUcM8EwMJfs2MLo9ftI6EdBFR
         * bMgdBHj/Q7jBl1N/JMZ1BVhXtUIKScg/aYmC6ikGPkvvG/YGIAsSBHRa9KP1XLSQ
         * scDlXQk9kTPERRpWMNJyM6vf0xBdj2GDjcCHeRBG9H1AZDu5EynaIhpvI44mPwID
         * AQAB"
         *
         * (without the "s. You will need to insert your PUBLIC key as well.
         */
        String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwDR667O0xuk"
                + "/HGW5dZoQLr5+GW2iBNJXaV8XH3WHRIU6RZ8VTzn5Ck9TEBH4"
                + "0WqBLvRSuGo6vvDUqIXFVjrmJtrLXL1YQ8pZBwhkIbx6A4yCC"
                + "xAjyx54675Voq0/SDcnCfw1E7ndOUgDYrPc3j79+6y5Roaft1"
                + "3nhDfN0w/tnQ7xXbCBn4miWN4CqZaOUcxksUVdCQNp04S5jOB"
                + "za+hQvuuEzkHNtcTypEEpOFi3TAuI7E5pUN275QqgxdP1Z5ZH"
                + "ID371sm9rolUkak06waDlFbN85dM3ZsMoZS+PfrCfvOHUmmRd"
                + "9y8aGOiTMndwfKnFuNZW4DPv3y8gciwdlrI8wIDAQAB";
        Log.d("InAppBillingHandler", "Creating IAB helper.");
        billingHelper = new IabHelper(this.activity, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(true);

        Log.d("InAppBillingHandler", "Starting setup.");
        
        // Setup is asynchronous, so nothing else should use the helper until SetupFinishedListener
        // runs; the same isFirstEnter flag decides there whether a receiver is registered.
        billingHelper.startSetup(new SetupFinishedListener(this, isFirstEnter));
	}
	
	@Override
	public void pay( PayParams params ) {
		// Only pay type 42 is handled; any other type, or null params, returns with no callback
		// and no notice.
		if( params != null && params.getPayType() == 42 ){
			this.payParams = params ;
			String sku = params.getInAppSku();

			HttpManager.RequestParams googleOrderParams = new HttpManager.RequestParams() ;
			googleOrderParams.addParam("userid", PayConfig.getPayType()) ;
			googleOrderParams.addParam("session_id", PayConfig.getPayOrderId()) ;
			googleOrderParams.addIntParam("consume_type", 1) ;
			googleOrderParams.addParam("total_fee","") ;
			googleOrderParams.addParam("imei", PayConfig.getImei()) ;
			googleOrderParams.addParam("description","google play in-app billing/get order") ;
			googleOrderParams.addParam("productId", sku) ;
			
			showLoading(checkingText);
			// The server must answer with result 1 and an order_id before the Play purchase flow
			// starts; that id is passed into launchPurchaseFlow.
			HttpUtil.putJson("/pay2/google_play/google_order.php", googleOrderParams, new VerifyPurchaseListener(this, sku) ); 
		}
	}
	
	/**
	 * Queries the Play billing service directly with type "inapp" for all PRODUCT_IDS and parses
	 * each JSON entry into SkuDetails. It returns an empty list with no notice when the helper or
	 * its service is null, or when the reply bundle is null. An unparseable entry or a
	 * RemoteException calls notifyPayFailed, and an empty list at the end calls it again, so one
	 * query can notify more than once.
	 */
	public List<SkuDetails> querySkuDetails(){
		List<SkuDetails> detailList = new ArrayList<SkuDetails>();
		if( billingHelper != null ){
			IInAppBillingService service = billingHelper.getService() ;
			if ( service != null ){
				Bundle querySkus = new Bundle();
				ArrayList<String> moreSkus = new ArrayList<String>();	
				for ( int i = 0; i < PRODUCT_IDS.length; i++ ){
					moreSkus.add(PRODUCT_IDS[i]);
				}
				
				querySkus.putStringArrayList("ITEM_ID_LIST", moreSkus);
				
				try {
					Bundle details = service.getSkuDetails(3, activity.getPackageName(), "inapp", querySkus);
					if (details == null) {
						return detailList;
					}

					ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
					if (detailsList != null && !detailsList.isEmpty()) {
						for (String s : detailsList) {
							try {
								SkuDetails skuDetails = new SkuDetails(s);
								if( skuDetails != null ){
									detailList.add(skuDetails);
								}
							} catch (JSONException e) {
								e.printStackTrace();

								notifyPayFailed();
							}
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
					notifyPayFailed();
				}
				
				if( detailList.isEmpty() ){
					notifyPayFailed();
				}
			}
		}
		
		return detailList ;
	}
	
	/**
	 * Shows loading first; if the helper is already gone, it releases the loading at once so the
	 * counter stays balanced. If another helper operation is in progress, the query does not start
	 * and the payment fails.
	 */
	public void queryInventoryAsync( boolean askAfterQuery ){
		Log.d("InAppBillingHandler", "Received broadcast notification. Querying inventory.");
		try {
			showLoading(checkingText);
			if( billingHelper != null ){
				billingHelper.queryInventoryAsync(new QueryInventoryListener(this));
			} else {
				hideLoading() ;
			}
		} catch (IabHelper.IabAsyncInProgressException e) {
			notifyPayFailed();
		}
	}

	@Override
	public void receivedBroadcast() {
		queryInventoryAsync(false);
	}
	
	
	/**
	 * Sends the purchase token, signature and signed data to the server's google_play endpoint;
	 * VerifyConsumeListener consumes the purchase if the server accepts it. Called after a fresh
	 * purchase and for each owned product the inventory query finds.
	 */
	void verifyPurchase( Purchase purchase ){
		HttpManager.RequestParams googleOrderParams = new HttpManager.RequestParams() ;
		googleOrderParams.addParam("userid", PayConfig.getPayType()) ;
		googleOrderParams.addParam("session_id", PayConfig.getPayOrderId()) ;
		googleOrderParams.addIntParam("consume_type",1) ;
		googleOrderParams.addParam("total_fee", "" ) ;
		googleOrderParams.addParam("imei", PayConfig.getImei()) ;
		googleOrderParams.addParam("token", purchase.getToken() ) ;
		googleOrderParams.addParam("description", "google play in-app billing") ;
		
		googleOrderParams.addParam("signture", purchase.getSignature() ) ;
		googleOrderParams.addParam("signture_data", purchase.getSignatureData() ) ;
		
		showLoading(checkingText) ;
		HttpUtil.putJson("/pay2/google_play/google_play.php", googleOrderParams, new VerifyConsumeListener(this, purchase) );
	}
	
	/**
	 * Dialogs appear only in interactive mode, so in silent mode the listener l is never called.
	 */
	final void showDialog( String msg, AlertUtil.AlertListener l ){
		if ( receiverEnabled ){
			AlertUtil.showError(activity, msg, l);
		}
	}
	
	@Override
	public void showLoading( String msg ){
		if( receiverEnabled ){
			if( loadingCount == 0 ){
				super.showLoading(msg);
			}
			loadingCount++ ;
		}
	}
	
	@Override
	public void hideLoading(){
		if( receiverEnabled ){
			loadingCount--;
			if( loadingCount <= 0 ){
				super.hideLoading();
			}
		}
	}
	
	/**
	 * Fails the whole payment. It shows a toast only in interactive mode, but it logs the event,
	 * reports PSE_FAILED for pay type 42 to the global pay callback if one is set, and finishes
	 * the collected activities.
	 */
	final void notifyPayFailed(){
		if( receiverEnabled ){
			PayUtil.showToast( activity, failText );
		}
		PayStatistics.logPayEvent(activity, "u_pay_inapp" , payParams, "s_支付失败");
		if(PayCoreActivity.getOnPayCallback() != null){
			PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, PayChannel.ChannelType.CTE_NULL, 42, null);
		}
		ActivityCollector.getInstance().finishAll();
	}
	
	/**
	 * Success counterpart of notifyPayFailed. It also sends an analytics event whose revenue field
	 * holds the SKU string, or "null" when pay was never called, as happens for purchases found by
	 * the inventory query.
	 */
	final void notifyPaySuccess(){
		if( receiverEnabled ){
			PayUtil.showToast( activity , successText ) ;
		}
		Map<String, Object> vs = new HashMap<String, Object>();  
		vs.put("af_revenue", payParams == null ? "null" :  payParams.getInAppSku());
		vs.put("af_currency", "USD");
		AppsFlyerLib.getInstance().trackEvent(activity.getApplicationContext(), "pay_result_inapp", vs);
		
		PayStatistics.logPayEvent(activity, "u_pay_inapp" , payParams, "s_支付成功");
		if(PayCoreActivity.getOnPayCallback() != null){
			PayCoreActivity.getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, PayChannel.ChannelType.CTE_NULL, 42, "");
		}
		ActivityCollector.getInstance().finishAll();
	}
	
	@Override
	public void onActivityResult( int requesCode, int responseCode,
			Intent data) {
	}

	public IabHelper getHelper(){
		return billingHelper ;
	}

	@Override
	public void onDestroy(){
		try{
			if (broadcastReceiver != null) {
				activity.unregisterReceiver(broadcastReceiver);
			}
			// very important:
			Log.d("InAppBillingHandler", "Destroying helper.");
			if (billingHelper != null) {
				billingHelper.dispose();
				billingHelper = null;
			}
			
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			Log.i("InAppBillingHandler", "finish course IllegalArgumentException -->"
							+ e1.getMessage());
		} catch (Exception e2) {
			e2.printStackTrace();
			Log.i("InAppBillingHandler", "finish course exception -->"
							+ e2.getMessage());
		}
	}
	
	/**
	 * Callback to the hosting screen: onManeyChanged receives the server's "gold" value after a
	 * verified purchase, and onSkuDetails receives the details loaded at setup.
	 */
	public static interface PayStateListener{
		public void onManeyChanged(int newMoney);
		public void onSkuDetails( List<SkuDetails> skuDetails );
	}

}
