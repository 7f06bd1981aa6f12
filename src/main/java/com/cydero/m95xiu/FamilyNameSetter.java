package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.EditableDialog;

/**
 * Dialog whose OK copies the trimmed input into the activity's phone field.
 */
class FamilyNameSetter extends EditableDialog {
    final FamilyCreateActivity activity;

    FamilyNameSetter(FamilyCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view) {
        super.onOkClick(view);
        this.activity.telText.setText(getContentInput().getText().toString().trim());
    }
}
