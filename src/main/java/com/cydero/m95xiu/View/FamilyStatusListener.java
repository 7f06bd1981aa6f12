/*
 * Applies the outcome of a family action to a FamilyHeadView and to the saved user. The action
 * code given at construction picks the branch. Code 0 sets the family status to 2, stores the
 * family on the user and swaps the add button image. Any other code sets the status to 0, clears
 * the user's family, redraws the header and closes its popup. Local state changes only on success,
 * while the message toast is shown either way.
 */
package com.cydero.m95xiu.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ToastUtil;

class FamilyStatusListener implements ActionResultListener {

    final FamilyHeadView familyHeadView;
    final int action;

    FamilyStatusListener(FamilyHeadView familyheadview, int i) {
        familyHeadView = familyheadview;
        action = i;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            if (action == 0) {
                familyHeadView.familyDetail.setFamilyStatus(2);
                // The user is saved right after each change, so the stored copy matches the
                // in-memory one.
                AppPrefs.getInstance().getUser().setUserFamily(familyHeadView.familyDetail);
                AppPrefs.getInstance().saveUser();
                familyHeadView.addButton.setImageResource(R.drawable.family_check_img);
            } else {
                familyHeadView.familyDetail.setFamilyStatus(0);
                AppPrefs.getInstance().getUser().setUserFamily(null);
                AppPrefs.getInstance().saveUser();
                // Passes the updated detail, now with status 0, back to setFamilyInfo.
                familyHeadView.setFamilyInfo(familyHeadView.familyDetail);
                if (familyHeadView.popupWindow != null) {
                    if (familyHeadView.popupWindow.isShowing())
                        familyHeadView.popupWindow.dismiss();
                }
            }
        }
        // Runs on failure too, so the caller's message is toasted whatever the outcome.
        ToastUtil.showToast(familyHeadView.context, message);
    }
}
