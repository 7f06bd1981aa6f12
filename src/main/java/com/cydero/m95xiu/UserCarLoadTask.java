/*
 * Builds the car grid from two parallel comma-separated strings, one of car ids and one of times,
 * and looks each id up in the car manager's map. The no-car view shows instead when the id string
 * is null or empty. On the user's own page both strings are read from the cached user, and
 * otherwise the values already set on the activity are used.
 */
package com.cydero.m95xiu;

import android.view.View;

import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.util.AppPrefs;

class UserCarLoadTask implements Runnable {
    final UserCarActivity activity;

    UserCarLoadTask(UserCarActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        CarBean bean;
        if (activity.isSelf) {
            activity.allCarInfo = AppPrefs.getInstance().getUser().getuAllCars();
            activity.carTime = AppPrefs.getInstance().getUser().getuCarTime();
        }

        if (activity.allCarInfo == null || activity.allCarInfo.equals("")) {
            activity.carGrid.setVisibility(View.GONE);
            activity.noCarView.setVisibility(View.VISIBLE);
        } else {
            activity.carGrid.setVisibility(View.VISIBLE);
            activity.noCarView.setVisibility(View.GONE);
            try {
                activity.cars.clear();
                String[] carids = activity.allCarInfo.split(",");
                // time[i] pairs with carids[i], and each car's time is stored as its remark.
                String[] time = activity.carTime.split(",");

                for (int i = 0; i < carids.length; i++) {
                    bean = CarManager.getInstance().getCarMap()
                            .get(Integer.valueOf(carids[i]));
                    //当前车有信息
                    if (bean != null) {
                        // Ids that are not in the car map are skipped.
                        bean.setCarRemark(time[i]);
                        activity.cars.add(bean);
                    }
                }
                activity.carAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                activity.carAdapter.notifyDataSetChanged();
            }
        }

    }
}
