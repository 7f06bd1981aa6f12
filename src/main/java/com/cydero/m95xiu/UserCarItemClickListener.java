/*
 * Tapping a car in the grid asks to make it the active car, but only when the page belongs to the
 * user; on other pages taps do nothing.
 */
package com.cydero.m95xiu;

import android.view.View;
import android.widget.AdapterView;

class UserCarItemClickListener implements AdapterView.OnItemClickListener {
    final UserCarActivity activity;
    UserCarItemClickListener(UserCarActivity context) {
        this.activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isSelf) {
            activity.changeCar(activity.cars.get(position).getCarId());
        }
    }
}
