/*
 * Text-input dialog whose OK button, after the base dialog handles the click, passes the entered
 * text with surrounding whitespace trimmed to the family screen's rename request.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.EditableDialog;

class FamilyAlterSaveDialog extends EditableDialog {
    final FamilyAlterActivity activity;

    FamilyAlterSaveDialog(FamilyAlterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOkClick(View v) {
        super.onOkClick(v);
        this.activity.requestRename(getContentInput().getText().toString().trim());
    }
}
