/*
 * Handles the reply to a report submission. It logs the outcome and closes the loading dialog.
 * When the call succeeded with a non-null reply whose result is 1, it shows a confirmation toast
 * and finishes the activity. A different result, an exception while handling the reply, or a
 * failed or empty reply each shows its own fixed string and leaves the activity open.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class InformSubmitListener implements HttpManager.HttpCallback {
    final InformActivity activity;

    InformSubmitListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        Log.i("result", "httpSuccessed:+" + success + ";obj:+" + response);
        DialogUtil.dismissLoadingDialog();
        // The null check runs before any field is read, so a missing body takes the same path as a
        // failed call.
        if (success && response != null) {
            try {
                // A reply without a result field reads as 0 and counts as rejected.
                if (response.optInt("result", 0) == 1) {
                    ToastUtil.show(activity, LanguageUtil.getStringById(
                            LokApp.getInstance().getApplicationContext(),
                            R.string.cydero_m95xiu_informactivity_5));
                    activity.finish();
                } else {
                    ToastUtil.show(activity, LanguageUtil.getStringById(
                            LokApp.getInstance().getApplicationContext(),
                            R.string.cydero_m95xiu_informactivity_6));
                }
            } catch (Exception e) {
                // Anything thrown while showing the toast or finishing lands here, and a separate
                // message is shown in place of the normal outcome.
                e.printStackTrace();
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_informactivity_7));
            }
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_informactivity_8));
        }
    }
}
