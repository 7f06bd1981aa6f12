package com.cydero.m95xiu.adapter;

import android.view.View;

/**
 * Passes the bound position to the account listener; it does nothing when no listener is set.
 */
class SelectClickListener implements View.OnClickListener {

    final AccountAdapter2 adapter;
    final int position;

    SelectClickListener(AccountAdapter2 adapter, int position) {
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
