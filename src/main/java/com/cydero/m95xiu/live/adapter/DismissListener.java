package com.cydero.m95xiu.live.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final AudienceAdapter adapter;

    DismissListener(AudienceAdapter adapter) {
        this.adapter = adapter;
    }

    public void onDismiss(DialogInterface dialog) {
        this.adapter.dialogOpen = false;
    }
}
