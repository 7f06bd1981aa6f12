/*
 * Shows the edit box's current length in the activity's counter label, and resets the input length
 * cap each time that length changes.
 */
package com.cydero.m95xiu;

import android.text.InputFilter;
import android.widget.TextView;

import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.util.ExpressionUtil;

class DynamicEditLengthWatcher extends TextLengthLimitWatcher {
    final DynamicEditActivity activity;

    DynamicEditLengthWatcher(DynamicEditActivity dynamicEditActivity, TextView textView, int i) {
        super(textView, i);
        this.activity = dynamicEditActivity;
    }

    @Override
    public void onLengthChanged(int length) {
        this.activity.limitText.setText(length + "");
        int count = ExpressionUtil.countEmojiTags(this.activity.contentEdit.getText().toString());
        // The cap is 140 plus the emoji tag count, so three tags give a limit of 143. A new filter
        // array replaces the old one on every change.
        this.activity.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count + 140)});
    }
}
