/*
 * Handles the reply to kicking a member out of the family. After the loading dialog is dismissed
 * and the raw reply is logged, result 1 removes the member from whichever of the activity's lists
 * holds it and refreshes memberAdapter. Any other result shows a failure toast.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyMemberDeleteListener implements HttpManager.HttpCallback {
    final FamilyMemberManageActivity activity;
    final FamilyMemberBean member;

    FamilyMemberDeleteListener(FamilyMemberManageActivity activity, FamilyMemberBean member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleDeleteResult(is, (JSONObject) result);
    }

    public void handleDeleteResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        Log.i("yxh", "asyncFireMember RC:  " + result.toString());
        // No toast is shown when the request itself failed; only the loading dialog was closed.
        if (is) {
            int rc = result.optInt("result");
            if (rc == 1) {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.family_manage_delect_success));
                // Both lists are checked because a kick can come from the deputy menu, for a
                // member held in allMembers, or from the plain-member menu, for a member held in
                // displayMembers.
                if (activity.allMembers.contains(member)) {
                    activity.allMembers.remove(member);
                }
                if (activity.displayMembers.contains(member)) {
                    activity.displayMembers.remove(member);
                }
                activity.memberAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.family_manage_delect_faile));
            }
        }
    }
}
