/*
 * Action sheet for a deputy leader whose first item asks to remove the deputy role and whose
 * second asks to remove the member from the family. Each item passes the member, an action code
 * and a prompt string to showRemoveDialog, and FamilyMemberActionDialog later reads that code.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.LanguageUtil;

class AssistantMemberMenuDialog extends ActionSheetDialog {
    final FamilyMemberManageActivity activity;
    final FamilyMemberBean member;

    AssistantMemberMenuDialog(FamilyMemberManageActivity activity, Context context, FamilyMemberBean member) {
        super(context);
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onFirstItemClick(View v) {
        super.onFirstItemClick(v);
        // Action 1 tells FamilyMemberActionDialog to remove the deputy role.
        activity.showRemoveDialog(member, 1, LanguageUtil.getStringById(activity, R.string.family_manage_dismiss_assistant));//免去副族长
    }

    @Override
    public void onSecondItemClick(View v) {
        super.onSecondItemClick(v);
        // Code 3 is neither 0 nor 1, so FamilyMemberActionDialog kicks this deputy out of the
        // family.
        activity.showRemoveDialog(member, 3, LanguageUtil.getStringById(activity, R.string.family_manage_remove_out_family));//解雇成员
    }
}
