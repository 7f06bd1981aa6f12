/*
 * Handles the server's reply to a coin exchange: it closes the loading dialog, and on a result of
 * 1 writes the new diamond and gold balances into the stored user, saves it, shows a success toast
 * and asks the activity to refresh its balance. A result of 2 shows the server's own msg text, and
 * any other result shows a generic failure string.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class CoinExchangeCallback implements HttpManager.HttpCallback {
    final CoinExchargeActivity activity;

    CoinExchangeCallback(CoinExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        DialogUtil.dismissLoadingDialog();
        Log.i("yxh", ">>>coinExcharge:  " + (response == null ? "" : response.toString()));
        // The success flag is not read here, so only the result field decides which branch runs.
        if (response.optInt("result") == 1) {
            try {
                // A reply without diamond_now or gold_now gets 0 from optInt, so that balance is
                // stored as zero.
                AppPrefs.getInstance().getUser().setDiamond(response.optInt("diamond_now", 0));
                AppPrefs.getInstance().getUser().setuCoin(response.optInt("gold_now", 0));
                // Both setters run before saveUser, so the saved user holds both new balances, and
                // refreshBalance is called only after the save.
                AppPrefs.getInstance().saveUser();
                ToastUtil.show(activity, LanguageUtil.getStringById(activity,
                        R.string.coin_excharge_excharge_success));
                activity.refreshBalance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.optInt("result") == 2) {
            String msg = response.optString("msg");
            ToastUtil.show(activity, msg);
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(activity,
                    R.string.coin_excharge_excharge_faile));
        }
    }
}
