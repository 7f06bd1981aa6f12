/*
 * Registers the fragment as the gift panel's receiver listener when the LiveGGActivity has a
 * panel, so selections reach onReceiverSelected; initAnchor schedules it 100 ms ahead.
 */
package com.cydero.m95xiu.live.fragment;

import com.cydero.m95xiu.LiveGGActivity;

class RegisterFragmentTask implements Runnable {

    final PublicChatFragment fragment;

    RegisterFragmentTask(PublicChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if(((LiveGGActivity) fragment.activity).getGiftPanel() != null){
            ((LiveGGActivity) fragment.activity).getGiftPanel().setReceiverListener(fragment);
        }
    }
}
