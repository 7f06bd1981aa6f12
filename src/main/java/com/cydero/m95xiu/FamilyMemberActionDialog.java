/*
 * Confirmation dialog that turns an action code into a member request on the activity: 0 appoints
 * a deputy, 1 removes the deputy role, and any other value kicks the member. After the request
 * starts, it shows a loading dialog, which each matching HTTP listener dismisses first when the
 * reply arrives.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;

class FamilyMemberActionDialog extends AppNormalDialog {
    final FamilyMemberManageActivity activity;
    final int action;
    final FamilyMemberBean member;

    FamilyMemberActionDialog(FamilyMemberManageActivity activity, Context context, int action, FamilyMemberBean member) {
        super(context);
        this.activity = activity;
        this.action = action;
        this.member = member;
    }

    @Override
    public void onOkClick(View v) {
        if (action == 0) {
            activity.appointDeputy(member);//委任
        } else if (action == 1) {
            activity.quitDeputy(member);
        } else {
            activity.kickMember(member);//辞退
        }
        DialogUtil.showLoadingDialog(activity, "", LanguageUtil.getStringById(activity, R.string.family_manage_submitting), false, null);
    }
}
