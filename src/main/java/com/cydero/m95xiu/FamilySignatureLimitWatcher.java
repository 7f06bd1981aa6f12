/*
 * Reacts to the length changes that TextLengthLimitWatcher reports for the signature field. When
 * the remaining count is zero or below it shows a limit toast, and in every case it passes the
 * count to the activity's updateLimit.
 */
package com.cydero.m95xiu;

import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;

/**
 * Listens for text length validation.
 */
class FamilySignatureLimitWatcher extends TextLengthLimitWatcher {
    final FamilySignatureActivity activity;

    FamilySignatureLimitWatcher(FamilySignatureActivity activity,
                                TextView textView, int maxLength) {
        super(textView, maxLength);
        this.activity = activity;
    }

    @Override
    public void onLengthChanged(int remaining) {
        // The toast is shown again on every change reported at zero or below, not just the first
        // time the limit is reached.
        if (remaining <= 0) {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysignatureactivity__2));
        }
        activity.updateLimit(remaining);
    }
}
