/*
 * Handles the server reply to a family rename, first closing the loading dialog. On result 1 it
 * shows the new name and stores the returned family info and gold balance on the saved user.
 * Otherwise it toasts the server message or a fallback text.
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

class FamilyAlterResultListener implements HttpCallback {
    final FamilyAlterActivity activity;

    /**
     * The name that was sent. The label shows it only after the server accepts the rename.
     */
    final String name;

    FamilyAlterResultListener(FamilyAlterActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onFamilyAlterResult(success, (JSONObject) source);
    }

    public void onFamilyAlterResult(boolean success, JSONObject reply) {
        DialogUtil.dismissLoadingDialog();
        Log.i("--bqt", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__5) + reply.toString());
        if (success) {
            if (reply.optInt("result") == 1) {
                ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_11));
                this.activity.familyNameView.setText(this.name);
                FamilyBean familyBean = FamilyBean.parseFromJson(reply.optJSONObject("familyInfo"));
                AppPrefs.getInstance().getUser().setUserFamily(familyBean);
                AppPrefs.getInstance().saveUser();
                // The gold value under userInfo, or 0 if that key is missing, replaces the user's
                // coin count. The user is then saved a second time to keep it.
                int uCoin = reply.optJSONObject("userInfo").optInt("gold", 0);
                AppPrefs.getInstance().getUser().setuCoin(uCoin);
                AppPrefs.getInstance().saveUser();
                return;
            }
            // A reply whose result is not 1 shows the server's msg text when present, and the
            // local fallback string otherwise.
            ToastUtil.showToast(this.activity, reply.optString("msg", ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_12)));
            return;
        }
        // A failed call shows its own fixed message.
        ToastUtil.showToast(this.activity, ResourceUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_13));
    }
}
