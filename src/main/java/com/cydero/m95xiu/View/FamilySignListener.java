/*
 * Handles the server reply to a family sign-in request for a FamilyHeadView. The reply is cast to
 * a JSONObject and logged. When the request succeeded, the reply's result code chooses between
 * updating the view's family details and sign button, an already-signed toast, or an error toast.
 * On a failed request nothing beyond the log happens.
 */
package com.cydero.m95xiu.View;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilySignListener implements HttpManager.HttpCallback {
    final FamilyHeadView familyHeadView;

    FamilySignListener(FamilyHeadView familyheadview) {
        this.familyHeadView = familyheadview;
    }

    @Override
    public void onHttpListener(boolean flag, Object obj) {
        // The cast relies on the HTTP layer delivering a parsed JSONObject for this request.
        handleSignResult(flag, (JSONObject) obj);
    }

    public void handleSignResult(boolean flag, JSONObject jsonobject) {
        LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familyheadview__1) + jsonobject.toString());
        // Without braces, both else branches below belong to the inner result checks, so a false
        // flag skips all of them.
        if (flag)
            if (jsonobject.optInt("result") == 1) {
                ToastUtil.showToast(familyHeadView.context, LanguageUtil.getStringById(familyHeadView.context, R.string.family_detail_singutare_success));
                // The new count from the reply is stored and shown; optInt returns 0 when
                // signed_count is missing.
                int i = jsonobject.optInt("signed_count");
                familyHeadView.familyDetail.setSignCount(i);
                familyHeadView.familyDetail.setHasSign(true);
                familyHeadView.signView.setBackgroundResource(R.drawable.sign_previous);
                // The label is the first string, the count, then the second string; with a
                // signed_count of 5 it reads one + "5" + two.
                familyHeadView.signView.setText((new StringBuilder()).append(LanguageUtil.getStringById(familyHeadView.context, R.string.family_detail_signutare_one)).append(i).append(LanguageUtil.getStringById(familyHeadView.context, R.string.family_detail_signutare_two)).toString());
            } else
            if (jsonobject.optInt("result") == 2)
                ToastUtil.showToast(familyHeadView.context, LanguageUtil.getStringById(familyHeadView.context, R.string.family_detail_has_signutared));
            else
                ToastUtil.showToast(familyHeadView.context, jsonobject.optString("msg", LanguageUtil.getStringById(familyHeadView.context, R.string.family_detail_singutare_faile)));
    }
}
