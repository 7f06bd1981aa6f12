/*
 * Two-item action sheet for a plain family member: the first item offers appointment as deputy and
 * the second offers removal from the family. Both pass the member and an action code to
 * showRemoveDialog, and FamilyMemberActionDialog carries out the confirmed choice.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class ManagerMemberMenuDialog extends ActionSheetDialog {
    final FamilyMemberManageActivity activity;
    final FamilyMemberBean member;

    ManagerMemberMenuDialog(FamilyMemberManageActivity activity, Context context, FamilyMemberBean member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onFirstItemClick(View v) {
        super.onFirstItemClick(v);
        // allMembers holds the creator plus the deputies, so three entries mean both deputy seats
        // are taken. Example: creator and one deputy → size 2, appointment offered; creator and
        // two deputies → size 3, toast instead.
        if (activity.allMembers.size() >= 3) {//已有两个副族长
            ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.family_manage_assistant_enough));
        } else {
            // Action 0 tells FamilyMemberActionDialog to appoint the member as deputy.
            activity.showRemoveDialog(member, 0, LanguageUtil.getStringById(activity, R.string.family_manage_appointe_assistant));//委任副族长
        }
    }

    @Override
    public void onSecondItemClick(View v) {
        super.onSecondItemClick(v);
        // Action 3 falls into the else branch of FamilyMemberActionDialog, so the member is
        // kicked.
        activity.showRemoveDialog(member, 3, LanguageUtil.getStringById(activity, R.string.family_manage_remove_out_family));//解雇成员
    }
}
