/*
 * Receives the string reply to the gift package pay request and finishes the purchase for the
 * dialog. It closes the progress indicator, clears the dialog's paying flag, and then toasts one
 * of four outcomes: success, a server error, an unparseable reply or a failed request. Only on
 * success does it mark the gift pack as bought in AppPrefs, reload follow dynamics and call the
 * dialog's result callback.
 */
package com.cydero.m95xiu.View;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.prompt.ProgressUtil;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GiftPackageResultListener implements HttpManager.HttpCallback {
    final GiftPackageDialog dialog;

    GiftPackageResultListener(GiftPackageDialog giftpackagedialog) {
        dialog = giftpackagedialog;
    }

    @Override
    public void onHttpListener(boolean flag, Object obj) {
        handlePayResult(flag, (String) obj);
    }

    public void handlePayResult(boolean flag, String s) {
        // These two steps run before any branch, so even a failed or malformed reply lets the user
        // tap buy again.
        ProgressUtil.dismiss();
        dialog.paying = false;
        LogUtil.log("gift_pack", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.m95xiu_view_giftbagfornewdialog__7) + s.toString());
        if (flag) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                // A missing result field counts as 0 and so as a failure, which shows the server's
                // msg or the fallback string.
                if (jsonobject.optInt("result", 0) == 1) {
                    ToastUtil.showToast(dialog.context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.m95xiu_view_giftbagfornewdialog_3));
                    // The gift pack flag is set and the dynamics reload is started before the
                    // callback runs.
                    AppPrefs.getInstance().setGiftPack(true);
                    AppPrefs.loadFollowDynamics();
                    if (dialog.resultCallback != null)
                        dialog.resultCallback.onResult(true, null);
                } else
                    ToastUtil.showToast(dialog.context, jsonobject.optString("msg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.m95xiu_view_giftbagfornewdialog_4)));
            } catch (JSONException jsonexception) {
                // Reached when the request succeeded but the reply is not valid JSON.
                jsonexception.printStackTrace();
                ToastUtil.showToast(dialog.context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.m95xiu_view_giftbagfornewdialog_5));
            }
        } else {
            // The request itself failed, so the reply is not parsed.
            ToastUtil.showToast(dialog.context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                    R.string.m95xiu_view_giftbagfornewdialog_6));
        }
    }
}
