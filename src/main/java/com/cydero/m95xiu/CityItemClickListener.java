/*
 * Makes the tapped row's city the selection, reloads the data, and closes any open city popup,
 * then shows the chosen city's name as the title.
 */
package com.cydero.m95xiu;

import android.view.View;

import com.cydero.m95xiu.bean.CityBean;

class CityItemClickListener implements View.OnClickListener {
    final SameCityAnchorActivity activity;

    CityItemClickListener(SameCityAnchorActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View view) {
        // The row's tag must hold its Integer index into getCityList().
        int position = (Integer) view.getTag();
        activity.setSelectedCity((CityBean) activity.getCityList().get(position));
        activity.refreshData();

        if (activity.cityPopup != null) {
            activity.cityPopup.dismiss();
            activity.cityPopup = null;
            activity.titleBar.getTitleText().setText(activity.getSelectedCity().getCityName());
        }
    }
}
