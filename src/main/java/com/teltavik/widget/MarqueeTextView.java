package com.teltavik.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A one-line text that scrolls when it is longer than its room. A marquee only runs on a focused
 * view, so this view counts as focused at all times.
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
