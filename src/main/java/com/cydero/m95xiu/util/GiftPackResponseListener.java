/*
 * Records the outcome of the gift pack check in the owning GiftPackManager. requesting is always
 * cleared, but checked is set only on success, so after a failed request the next
 * shouldShowGiftPack call tries again.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftPackResponseListener implements HttpManager.HttpCallback {
	final GiftPackManager owner;
	
	GiftPackResponseListener(GiftPackManager giftPackManager) {
		owner = giftPackManager;
	}

	@Override
	public void onHttpListener(boolean isSuccess, Object result) {
		handleResponse(isSuccess, (JSONObject) result);
	}

	public void handleResponse(boolean isSuccess, JSONObject result) {
			LogUtil.log("gift_pack",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_giftbagfornewmanager__1)+result.toString());
			owner.requesting = false;
			if (isSuccess) {
				owner.checked = true;
					if (result.optInt("result") == 1) {
						JSONArray array = result.optJSONArray("msg");
						if( array != null && array.length() > 0)
						{
							// A pack counts only when the msg array contains id 11. The first
							// match sets hasGiftPack, notifies any listener and returns; otherwise
							// hasGiftPack is left as it was.
							int code = 11;
								for(int i = 0; i< array.length(); i++)
								{
									int id = array.optInt(i);
									if(id == code)
									{
										owner.hasGiftPack = true;
										if(owner.listener != null)
										{
											owner.listener.onResult(true);
										}
										return;
									}
								}
						}
				}
			}
		}

    }
