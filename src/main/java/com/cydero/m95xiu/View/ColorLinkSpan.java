/*
 * A clickable text span that only changes how the linked text is drawn: it colors it from a color
 * resource and underlines it only after setUnderlined(true). Its click handler does nothing.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorLinkSpan extends ClickableSpan {
    private Context appContext;
    private int colorRes;
    private boolean underlined = false;

    public ColorLinkSpan(Context context, int colorRes) {

        // Keeps the application context rather than the passed one.
        this.appContext = context.getApplicationContext();
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Resolved on every draw, so colorRes must be a color resource id, not a color value.
        ds.setColor(appContext.getResources().getColor(colorRes));
        ds.setUnderlineText(underlined);
    }

    public void setUnderlined(boolean u) {
        underlined = u;
    }
}
