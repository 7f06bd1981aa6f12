/*
 * Tip dialog opened by FamilyManager.showTipDialog. OK sends the join or quit request through
 * submitJoinRequest, which reads the manager's actionType. Cancel reports a cancelled failure to
 * the manager's listener when there is one.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.AppNormalDialog;

class FamilyJoinDialog extends AppNormalDialog {
    final FamilyManager manager;

    FamilyJoinDialog(FamilyManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        manager.submitJoinRequest();
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        if (null != manager.resultListener) {
            manager.resultListener.onResult(false, LanguageUtil.getStringById(manager.context, R.string.family_manage_cancle_doing));
        }
    }
}
