/*
 * Text-input dialog for the family name. On OK, after the base handling runs, the input is trimmed
 * and written into FamilyCreateActivity's nameText.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.EditableDialog;

class FamilyNameInputDialog extends EditableDialog {
    final FamilyCreateActivity activity;

    FamilyNameInputDialog(FamilyCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.activity.nameText.setText(getContentInput().getText().toString().trim());
    }
}
