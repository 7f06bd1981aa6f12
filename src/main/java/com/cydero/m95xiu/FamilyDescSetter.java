package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.EditableDialog;

/**
 * Dialog whose OK copies the trimmed input into the activity's qq field.
 */
class FamilyDescSetter extends EditableDialog {
    final FamilyCreateActivity activity;

    FamilyDescSetter(FamilyCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.activity.qqText.setText(getContentInput().getText().toString().trim());
    }
}
