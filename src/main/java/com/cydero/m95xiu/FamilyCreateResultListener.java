/*
 * Handles the server reply to creating a family, first closing the loading dialog. On result 1 it
 * toasts success and stores the returned family info on the current user. Otherwise it toasts the
 * server message or a fallback text.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ResourceUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyCreateResultListener implements HttpCallback {
    final FamilyAlterActivity activity;

    FamilyCreateResultListener(FamilyAlterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onFamilyCreateResult(success, (JSONObject) source);
    }

    public void onFamilyCreateResult(boolean success, JSONObject reply) {
        DialogUtil.dismissLoadingDialog();
        Log.i("--bqt", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__7) + reply.toString());
        if (success) {
            // result defaults to -1, so a reply without it counts as a failure.
            if (reply.optInt("result", -1) == 1) {
                ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_14));
                FamilyBean bean = FamilyBean.parseFromJson(reply.optJSONObject("familyInfo"));
                // The family is set on the in-memory user only; saveUser is not called on this
                // path.
                AppPrefs.getInstance().getUser().setUserFamily(bean);
                return;
            }
            ToastUtil.showToast(this.activity, reply.optString("msg", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_15)));
            return;
        }
        // A failed call shows a fixed message with no server text.
        ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_16));
    }
}
