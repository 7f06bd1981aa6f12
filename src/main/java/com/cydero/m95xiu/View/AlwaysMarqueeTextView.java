/*
 * TextView marquee ellipsizing only scrolls while the view is focused, so this view always reports
 * focus to keep the text scrolling.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {
    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Not calling super keeps window focus changes from reaching the TextView.
     */
    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
    }
}
