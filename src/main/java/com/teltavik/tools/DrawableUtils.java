package com.teltavik.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawables that change with the state of the view they sit on.
 */
public class DrawableUtils {

	/**
	 * A button background showing pressed while the finger is down and normal otherwise. A null
	 * image leaves that state without a drawable.
	 */
	public static Drawable createSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selector.addState(new int[] {}, normal);
		return selector;
	}
}
