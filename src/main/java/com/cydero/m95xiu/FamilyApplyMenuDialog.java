/*
 * Confirmation dialog for clearing join requests. Cancel closes both this dialog and any visible
 * clear-menu popup; confirm starts the clear request.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.ActionDialog;

class FamilyApplyMenuDialog extends ActionDialog {
    final FamilyApplyManageActivity activity;

    FamilyApplyMenuDialog(FamilyApplyManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCancel(View v) {
        dismiss();
        if (this.activity.clearMenuPopup != null && this.activity.clearMenuPopup.isShowing()) {
            this.activity.clearMenuPopup.dismiss();
        }
    }

    @Override
    public void onConfirm(View v) {
        // Confirm closes only this dialog, not the popup.
        this.activity.clearAllJoinNews();
        dismiss();
    }
}
