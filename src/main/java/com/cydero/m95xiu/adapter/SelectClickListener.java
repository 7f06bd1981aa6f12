/*
 * Reports a tap on an account row to the adapter's listener, with the position captured when the
 * row was bound; with no listener set, nothing happens.
 */
package com.cydero.m95xiu.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final AccountPopupAdapter adapter;
    final int position;

    SelectClickListener(AccountPopupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onAccountSelect(position);
        }
    }
}
