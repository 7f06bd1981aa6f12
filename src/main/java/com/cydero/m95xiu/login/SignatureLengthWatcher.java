/*
 * TextLengthLimitWatcher on a given TextView and limit count that passes each remaining-length
 * value it reports to UserSignatureEditActivity.updateLimitText.
 */
package com.cydero.m95xiu.login;

import android.widget.TextView;

import com.cydero.m95xiu.View.TextLengthLimitWatcher;

class SignatureLengthWatcher extends TextLengthLimitWatcher {
    final UserSignatureEditActivity activity;
    SignatureLengthWatcher(UserSignatureEditActivity activity,TextView t, int count){
        super(t, count);
        this.activity=activity;
    }

    @Override
    public void onLengthChanged(int leftLen) {
        activity.updateLimitText(leftLen);
    }

}
