package com.cydero.m95xiu.live.adapter;

import android.view.View;

class UnreadClickListener implements View.OnClickListener {
    final ChatAdapter owner;

    UnreadClickListener(ChatAdapter adapter) {
        this.owner = adapter;
    }

    public void onClick(View view) {
        this.owner.scrollToEnd(true);
    }
}
