/*
 * Passes the owner's activity and one transaction number to UPPayAssistEx.startPayByJAR;
 * UnionPayHandler runs it on a new thread.
 */
package com.cj.xinhai.show.pay.handler;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

class UnionPayLaunchTask implements Runnable {
    final UnionPayHandler owner;
    final String tn;

    UnionPayLaunchTask(UnionPayHandler owner, String tn) {
        this.owner = owner;
        this.tn = tn;
    }

    @Override
    public void run() {
        UPPayAssistEx.startPayByJAR            (owner.activity, PayActivity.class, null, null, tn, "00");
    }
}
