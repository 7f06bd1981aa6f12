/*
 * Runs on uiHandler's thread and applies each MESSAGE_BATCH message from PublicMessagePump to the
 * public chat list. Before adding it removes the oldest entry once 51 or more are held, uses the
 * adapter's insert/drop calls when the fragment is resumed and not hidden and its add/remove calls
 * otherwise, and resets lastHeartbeatTime. Nothing happens while chatMessages is null.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter.ParsedMessage;

class PublicChatHandler extends Handler {

    final PublicChatFragment fragment;

    PublicChatHandler(PublicChatFragment owner) {
        fragment = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PublicChatFragment.MESSAGE_BATCH: {
                if (fragment.chatMessages != null) {
                    ParsedMessage message = (ParsedMessage) msg.obj;
                    // an empty list only starts filling with a code -4 message
                    if (fragment.chatMessages.size() > 0
                            || message.taggedValue.getCode() == -4) {
                        // At 51 or more entries the head is removed before the new message is
                        // added.
                        if (fragment.chatMessages.size() >= 51) {
                            ParsedMessage removeItem = fragment.chatMessages.get(0);
                            if (fragment.isResumed() && !fragment.wasHidden) {
                                fragment.chatAdapter.dropFirstItem();
                            } else {
                                fragment.chatAdapter.removeFirstItem();
                            }
                            // For a removed type 2 item with its own drawable and a live bitmap,
                            // the item's reference is cleared; default drawables are left alone.
                            if (removeItem.type == 2
                                    && removeItem.drawable != null
                                    && !removeItem.usingDefault) {
                                BitmapDrawable image = (BitmapDrawable) removeItem.drawable;

                                if (image.getBitmap() != null
                                        && !image.getBitmap().isRecycled()) {
                                    removeItem.drawable = null;
                                }
                            }
                        }
                        if (fragment.isResumed() && !fragment.wasHidden) {
                            fragment.chatAdapter.insertItem(message);
                        } else {
                            fragment.chatAdapter.addItem(message);
                        }
                        // Any inserted message, not only a heartbeat, resets the timer that
                        // HeartbeatTask checks.
                        fragment.lastHeartbeatTime = System.currentTimeMillis();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
