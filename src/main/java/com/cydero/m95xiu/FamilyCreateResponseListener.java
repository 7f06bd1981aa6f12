package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * Handles the register-family reply: stores the new family on the user and closes the form.
 */
class FamilyCreateResponseListener implements HttpManager.HttpCallback {
    final FamilyCreateActivity activity;

    FamilyCreateResponseListener(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpListener(boolean success, Object source) {
        onFamilyCreated(success, (JSONObject) source);
    }

    public void onFamilyCreated(boolean success, JSONObject reply) {
        DialogUtil.dismissLoadingDialog();
        if (success && reply != null) {
            if (reply.optInt("result", -1) == 1) {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.cydero_m95xiu_familyalteractivity_14));
                FamilyBean bean = FamilyBean.parseFromJson(reply.optJSONObject("familyInfo"));
                AppPrefs.getInstance().getUser().setUserFamily(bean);
                AppPrefs.getInstance().saveUser();
                activity.finish();
                return;
            }
            ToastUtil.showToast(activity, reply.optString("msg", LanguageUtil.getStringById(activity, R.string.cydero_m95xiu_familyalteractivity_15)));
            return;
        }
        ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.cydero_m95xiu_familyalteractivity_16));
    }
}
