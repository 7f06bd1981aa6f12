/*
 * Click listener for the emotion popup list that sends the clicked phrase as a chat message and
 * closes the popup.
 */
package com.cydero.m95xiu.live;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.List;

class EmotionItemClickListener implements AdapterView.OnItemClickListener {
    final LiveInputPanel host;
    final List items;
    final PopupWindow popup;

    EmotionItemClickListener(LiveInputPanel host, List items, PopupWindow popup) {
        this.host = host;
        this.items = items;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each entry in items must be a SpannableStringBuilder, or the cast throws
        // ClassCastException; only its plain text is sent, with false as the second flag.
        this.host.sendMessage(((SpannableStringBuilder) this.items.get(position)).toString(), false);
        this.popup.dismiss();
    }
}
