package com.cj.xinhai.show.pay;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.prompt.PayConfig;

import org.json.JSONException;
import org.json.JSONObject;

final class BannerResponseListener implements HttpManager.HttpCallback<JSONObject>{
	@Override
	public void onHttpListener(boolean isSuccess, JSONObject data) {
		handleBannerResponse(isSuccess, data);
	}
	
	public void handleBannerResponse(boolean isSuccess, JSONObject bannerJson) {
		Log.i("ffff", "Main _ bannerJson:" + bannerJson);

		if (isSuccess && bannerJson != null) {
			try {
				// The key "activies" is read as spelled. The array is stored as its JSON text. A
				// failure, null data or a missing key leaves the device key unchanged.
				String deviceKey = bannerJson.getJSONArray("activies").toString();
				PayConfig.setDeviceKey(deviceKey);
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
