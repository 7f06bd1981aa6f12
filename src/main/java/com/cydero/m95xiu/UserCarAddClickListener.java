/*
 * Opens the market screen with the extra "item" set to 3 and request code 101, so the result comes
 * back to the car activity.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.view.View;

class UserCarAddClickListener implements View.OnClickListener {
    final UserCarActivity activity;

    UserCarAddClickListener(UserCarActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MarketActivity.class);
        intent.putExtra("item", 3);
        activity.startActivityForResult(intent, 101);
    }
}
