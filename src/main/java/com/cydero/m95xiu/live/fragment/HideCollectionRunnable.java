/*
 * showCollection posts this with a 5000 ms delay to stop the collection icon's animation and hide
 * the collection bar again.
 */
package com.cydero.m95xiu.live.fragment;

import android.view.View;

class HideCollectionRunnable implements Runnable {

    final LivePublicChatFragment fragment;

    HideCollectionRunnable(LivePublicChatFragment publicChatFragment) {
        this.fragment = publicChatFragment;
    }

    @Override
    public void run() {
        fragment.collectIconView.clearAnimation();
        fragment.collectionLayout.setVisibility(View.GONE);
    }

}
