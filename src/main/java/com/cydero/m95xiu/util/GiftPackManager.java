/*
 * Decides whether the gift pack offer should be shown and holds its dialog, through a single
 * instance created on first use. shouldShowGiftPack starts a server check through checkGiftPack
 * when no answer is recorded and none is pending. GiftPackResponseListener later sets requesting,
 * checked and hasGiftPack, so an early call usually returns false and later calls see the result.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.text.TextUtils;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.GiftPackageDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.callback.ActionResultListener;

public class GiftPackManager {

	OnGiftPackListener listener;
	private static GiftPackManager instance;
	private GiftPackManager()
	{
		
	}
	public static GiftPackManager getInstance()
	{	
		if(instance == null)
		{
			instance = new GiftPackManager();
		}
		return instance;
	}
	/**
	 * These flags are package-visible because GiftPackResponseListener writes them directly.
	 */
	boolean checked;
	boolean requesting;
	boolean hasGiftPack;
	private GiftPackageDialog giftDialog;
	
	 public void dismissDialog() {
	        if (giftDialog != null) {
	            giftDialog.dismiss();
	            giftDialog = null;
	        }

	    }
	public boolean isChecked() {
		return checked;
	}
	
	public interface OnGiftPackListener
	{
		public void onResult(boolean hasGiftPack);
	}
	
	private boolean checking;
	
	
	public void clearListener()
	{
		if(listener!=null){
			listener=null;
		}
	}
	/**
	 * An existing dialog is reused and keeps the context it was built with; only its result
	 * callback is replaced. After dismissDialog, the next call builds a new dialog.
	 */
	public void showDialog(Context context,
			ActionResultListener listener) {
		if (giftDialog == null) {
			
			giftDialog = new GiftPackageDialog(context);
		}
		
		giftDialog.setResultCallback(listener);
		giftDialog.show();
		
	}
	public void checkGiftPack()
	{
		if(!TextUtils.isEmpty(SimInfo.getImsi(LokApp.getInstance().getApplicationContext())))
		{
			checking = true;
			User user = AppPrefs.getInstance().getUser();
			// No request is made, and the check is marked done, for users who are not logged in,
			// have wealth level 4 or more, have an id below 14000000, or already have a pack
			// recorded.
			if(!AppPrefs.getInstance().isLogin() || user.getuWealthLev() >= 4 || user.getuId() < 14000000 || AppPrefs.getInstance().hasGiftPack())
			{
				checked = true;
				
				return;
			}
			HttpManager.RequestParams params = new HttpManager.RequestParams();
			params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
			params.addParam("imsi", SimInfo.getImsi(LokApp.getInstance().getApplicationContext()));
			requesting = true;
			LogUtil.log("gift_pack","------params--"+params.toString());
			ApiClient.requestWithCommon("/app/giftpackge/get_giftpackge_id.php", params, new GiftPackResponseListener(this));
		}else {
			checked = true;
			LogUtil.log("gift_pack",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_giftbagfornewmanager__2));
		}
	}
	
	
	
	
	
	public boolean shouldShowGiftPack()
	{
		checking = !TextUtils.isEmpty(SimInfo.getImsi(LokApp.getInstance().getApplicationContext()));
		if(checking)
		{
			if(!checked && !requesting)
			{
				this.checkGiftPack();
			}
		}else
		{
			checked = true;
		}
		User user = AppPrefs.getInstance().getUser();
		// Every condition must hold: an IMSI, a pack reported by the server, a login, wealth level
		// below 4, an id of at least 14000000, and no pack already recorded. For example, id
		// 15000000 at level 3 qualifies once the reply lists pack 11.
		return checking && hasGiftPack && AppPrefs.getInstance().isLogin() && user.getuWealthLev() < 4 && user.getuId() >= 14000000 && !AppPrefs.getInstance().hasGiftPack();
	}
	
}
