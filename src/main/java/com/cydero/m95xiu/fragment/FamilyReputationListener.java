/*
 * Turns the family reputation reply into a page choice. On success it stores the join cost in
 * FamilyManager, parses and saves the user's family, then asks the fragment for the detail page
 * (1) or the rank page (0). On failure it shows the guide and a network-error toast.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.FamilyManager;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyReputationListener implements HttpManager.HttpCallback {
    final FamilyContainerFragment fragment;

    @Override // com.cj.lib.app.http.HttpManager.HttpCallback
    public void onHttpListener(boolean success, Object result) {
        handleResponse(success, (JSONObject) result);
    }

    FamilyReputationListener(FamilyContainerFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(boolean success, JSONObject result) {
        LogUtil.log("family_contain", "------------family_contain---" + result.toString());
        if (success) {
            // If the reply has no "needgold" field, the join cost becomes 50000.
            FamilyManager.joinCoinCost = result.optInt("needgold", 50000);
            JSONObject familyInfo = result.optJSONObject("family_info");
            FamilyBean familyBean = FamilyBean.parseFromJson(familyInfo);
            LogUtil.log("bqt", "------------family_contain---" + String.valueOf(familyInfo));
            // The family is saved on the user and persisted before the page choice, because the
            // detail page reads its id from there.
            AppPrefs.getInstance().getUser().setUserFamily(familyBean);
            AppPrefs.getInstance().saveUser();
            // The detail page opens only when "result" is 2 and the parsed family has status 1.
            // Result 2 with status 0, or any other result, opens the rank page.
            if (result.optInt("result") == 2) {
                if (familyBean != null && familyBean.getFamilyStatus() == 1) {
                    FamilyContainerFragment.showFamilyPageFor(fragment, 1);
                    return;
                } else {
                    FamilyContainerFragment.showFamilyPageFor(fragment, 0);
                    return;
                }
            } else {
                FamilyContainerFragment.showFamilyPageFor(fragment, 0);
                return;
            }
        }
        // Reached only when success is false, because every success branch returns.
        fragment.familyView.showGuide(true);
        ToastUtil.showToastRes(fragment.activity, R.string.network_error);
    }
}
