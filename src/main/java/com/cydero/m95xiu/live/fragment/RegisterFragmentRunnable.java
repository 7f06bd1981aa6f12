/*
 * Posted 100 ms after initAnchorInfo. It makes the fragment the receiver listener of the
 * activity's bag panel, and does nothing if the panel is null at that moment.
 */
package com.cydero.m95xiu.live.fragment;

import com.cydero.m95xiu.LiveRoomActivity;

class RegisterFragmentRunnable implements Runnable {

    final LivePublicChatFragment fragment;


    RegisterFragmentRunnable(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void run() {
        if (((LiveRoomActivity) fragment.activity).getBagPanel() != null) {
            ((LiveRoomActivity) fragment.activity).getBagPanel().setReceiverListener(fragment);
        }
    }

}
