/*
 * Handles the server reply to a family creation request for the owning FamilyManager, whose
 * context is used for every toast and screen launch. The loading dialog is always dismissed first,
 * and then the reply's result code picks the path. Code 1 updates the stored coin balance and the
 * family, then opens the family creation screen. Code 2 stores the family carried in a nested
 * object and lets its type choose between opening that screen and showing a message. A failed
 * request shows a network error instead.
 */
package com.cydero.m95xiu.util;

import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyCreateActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cj.lib.app.http.HttpManager;

import org.json.JSONObject;

class FamilyCreateListener implements HttpManager.HttpCallback {
	final FamilyManager host;
	
	FamilyCreateListener(FamilyManager familyManager) {
		host = familyManager;
	}

	@Override
	public void onHttpListener(boolean isSuccess, Object result) {
		// The cast assumes the HTTP layer hands a JSONObject to this callback.
		handleResponse(isSuccess, (JSONObject) result);
	}

	public void handleResponse(boolean isSuccess, JSONObject result) {
			
			DialogUtil.dismissLoadingDialog();
			Log.i("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_familymanager__4) + result.toString());
			if (isSuccess) {
				if (result.optInt("result") == 1) {
					JSONObject jsonObject = result
							.optJSONObject("userinfo");
					if (jsonObject != null) {
						// A missing gold field stores zero coins.
						int gold = jsonObject.optInt("gold", 0);
						AppPrefs.getInstance().getUser()
								.setuCoin(gold);
						AppPrefs.getInstance().saveUser();

					}
					JSONObject familyObj = result.optJSONObject("family_info");
					// The family is parsed and saved whether or not family_info was present in the
					// reply.
					FamilyBean familyBean = FamilyBean
							.parseFromJson(familyObj);

					AppPrefs.getInstance().getUser()
							.setUserFamily(familyBean);

					AppPrefs.getInstance().saveUser();
					
					ToastUtil.openActivity(host.context, FamilyCreateActivity.class,
							null);

				} else if (result.optInt("result") == 2) {
					JSONObject jsonObject = result
							.optJSONObject("type");
					if (jsonObject != null) {
						// Types 1 and 5 open the creation screen, and types 2, 3 and 4 each show a
						// fixed explanation. Any other value shows the reply's msg, or a generic
						// failure text when msg is absent.
						int type = jsonObject.optInt("type");
						JSONObject familyObj = jsonObject
								.optJSONObject("data");
						FamilyBean familyBean = FamilyBean
								.parseFromJson(familyObj);

						AppPrefs.getInstance().getUser()
								.setUserFamily(familyBean);
						AppPrefs.getInstance().saveUser();
						switch (type) {
						case 1:
							ToastUtil.openActivity(host.context,
									FamilyCreateActivity.class, null);
							break;
						case 2:
							ToastUtil.showToast(host.context, LanguageUtil.getStringById(host.context,R.string.family_manage_apply_for_other));
							break;
						case 3:
							ToastUtil.showToast(host.context,  LanguageUtil.getStringById(host.context,R.string.family_manage_cannot_create_more));
							break;
						case 4:
							ToastUtil.showToast(host.context, LanguageUtil.getStringById(host.context,R.string.family_manage_quite_or_create_family));
							break;
						case 5:
							ToastUtil.openActivity(host.context,
									FamilyCreateActivity.class, null);
							break;
						default:
							ToastUtil.showToast(host.context, result.optString(
									"msg", LanguageUtil.getStringById(host.context,R.string.family_manage_create_faile)));
							break;
						}
					}

				}
			} else {
				ToastUtil.showToast(host.context,  LanguageUtil.getStringById(host.context,R.string.family_manage_net_error));
			}
		}

    }
