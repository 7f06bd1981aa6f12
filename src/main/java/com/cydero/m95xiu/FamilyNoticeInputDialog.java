/*
 * Text-input dialog for the family notice. On OK the trimmed input goes to the create activity's
 * badgeView through setMark, with 0 as the first argument.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.EditableDialog;

class FamilyNoticeInputDialog extends EditableDialog {
    final FamilyCreateActivity activity;

    FamilyNoticeInputDialog(FamilyCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.activity.badgeView.setMark(0, getContentInput().getText().toString().trim());
    }
}
