package com.cydero.m95xiu.live.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChatHandler extends Handler {
    final ChatAdapter owner;

    ChatHandler(ChatAdapter adapter) {
        this.owner = adapter;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1: {
                int count = this.owner.clampUnreadCount(this.owner.unreadCount);
                this.owner.unreadView.setText(count + "条新消息");
                break;
            }
            case 0:
                this.owner.unreadCount = 0;
                if (this.owner.unreadView.isShown()) {
                    this.owner.unreadView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1: {
                int count = this.owner.clampUnreadCount(++this.owner.unreadCount);
                this.owner.unreadView.setText(count + "条新消息");
                if (!this.owner.unreadView.isShown()) {
                    this.owner.unreadView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
