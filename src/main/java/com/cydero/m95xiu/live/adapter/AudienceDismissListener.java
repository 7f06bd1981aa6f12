/*
 * Clears the adapter's dialogShowing flag when the member menu closes, so a later row tap can open
 * another menu.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.DialogInterface;

class AudienceDismissListener implements DialogInterface.OnDismissListener {
    final GGAudienceAdapter adapter;

    AudienceDismissListener(GGAudienceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.dialogShowing=false;
    }
}
