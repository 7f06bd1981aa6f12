/*
 * Checks the edited family signature when the submit view is clicked. Empty text shows a prompt
 * and the screen stays open. Changed text calls the activity's submit. Text equal to the
 * activity's stored content shows a notice and closes the screen without sending a request.
 */
package com.cydero.m95xiu;

import android.text.TextUtils;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * Click handler for submitting the family signature.
 */
class FamilySignatureClickListener implements View.OnClickListener {
    final FamilySignatureActivity activity;

    FamilySignatureClickListener(FamilySignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Because the text is trimmed first, whitespace-only input counts as empty, and text that
        // differs only by leading or trailing spaces counts as unchanged.
        String newContent = activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newContent)) {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysignatureactivity_5));
        } else if (!newContent.equals(activity.content)) {
            activity.submit();
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysignatureactivity_6));
            activity.finish();
        }
    }
}
