/*
 * Receives the outcome of joining a family from a FamilyGroupAdapter row and shows the returned
 * tip either way. On success it sets the family's status to 2, stores it as the saved user's
 * family, persists the user and redraws the adapter. On failure nothing else changes.
 */
package com.cydero.m95xiu.adapter;

import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.UiUtils;

class FamilyJoinCallback implements ActionResultListener {
    final FamilyGroupAdapter adapter;
    final FamilyBean family;

    FamilyJoinCallback(FamilyGroupAdapter adapter, FamilyBean family) {
        this.adapter = adapter;
        this.family = family;
    }

    @Override
    public void onResult(boolean isOk, String tip) {
        if (isOk) {
            UiUtils.showToast(adapter.context, tip);
            family.setFamilyStatus(2);
            AppPrefs.getInstance().getUser().setUserFamily(family);
            AppPrefs.getInstance().saveUser();
            adapter.notifyDataSetChanged();
        } else {
            UiUtils.showToast(adapter.context, tip);
        }
    }

}
