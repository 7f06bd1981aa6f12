/*
 * Click handler for the exchange screen's reload view. It hides that view and loads the exchange
 * list again; the info listeners show the view again if that load fails.
 */
package com.cydero.m95xiu;

import android.view.View;

class LiveGGCloseClickListener implements View.OnClickListener {
    final LiveGGExchargeActivity activity;

    LiveGGCloseClickListener(LiveGGExchargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadView.setVisibility(View.GONE);
        activity.loadExchangeList();
    }
}
