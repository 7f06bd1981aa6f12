/*
 * A job run on ToastUtil's executor that fills the fragment's shared cars list with one category's
 * cars. It walks CarManager's id order and looks each id up in the car map, then posts
 * RefreshCarsTask to the UI thread to redraw the grid.
 */
package com.cydero.m95xiu.fragment;

import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.CarManager;

import java.util.List;

class LoadCarsTask implements Runnable {
    final CarFragment fragment;
    final int carTypeId;

    @Override // java.lang.Runnable
    public void run() {
        List<Integer> carIds = CarManager.getInstance().getCarIds();
        for (int i = 0; i < carIds.size(); i++) {
            CarBean car = CarManager.getInstance().getCarMap().get(carIds.get(i));
            // Ids with no entry in the map are skipped, and the cars keep the order of getCarIds.
            if (car != null && car.getCategoryId() == this.carTypeId) {
                fragment.cars.add(car);
            }
        }
        if (fragment.cars != null) {
            fragment.activity.runOnUiThread(new RefreshCarsTask(this));
        }
    }

    LoadCarsTask(CarFragment fragment, int carTypeId) {
        this.fragment = fragment;
        this.carTypeId = carTypeId;
    }
}
