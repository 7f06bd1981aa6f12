/*
 * Click span with a fixed tag: on click it stores the tag on the clicked view with setTag and then
 * calls the optional listener, so one listener can tell spans apart through getTag.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.ColorLinkSpan;

final class TaggedClickSpan extends ColorLinkSpan {
    final Object tag;
    final View.OnClickListener listener;

    TaggedClickSpan(Context context, int colorRColor, Object tag, View.OnClickListener l) {
        super(context, colorRColor);
        this.tag = tag;
        this.listener = l;
    }

    @Override
    public void onClick(View widget) {
        widget.setTag(tag);
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
