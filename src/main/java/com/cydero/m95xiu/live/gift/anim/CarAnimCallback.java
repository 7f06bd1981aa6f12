/*
 * Reacts to a car animation's start and end by posting delayed work on the manager's handler. One
 * second after the start, CarRewardRunnable plays the sound and vibration. Two seconds after the
 * end, CarRecycleRunnable clears the container, recycles the bitmap and moves the queue on.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.graphics.Bitmap;
import android.view.View;

import com.cydero.m95xiu.callback.AnimCallback;
import com.cydero.m95xiu.db.bean.CarBean;

class CarAnimCallback implements AnimCallback {
    final CarAnimStarter parent;
    final CarBean car;
    final Bitmap bitmap;

    CarAnimCallback(CarAnimStarter carAnimStarter, CarBean carBean, Bitmap bitmap) {
        this.parent = carAnimStarter;
        this.car = carBean;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimStart(View view) {
        this.parent.manager.handler.postDelayed(new CarRewardRunnable(this), 1000);
    }

    @Override
    public void onAnimEnd(View view) {
        if (this.parent.manager.handler != null) {
            this.parent.manager.handler.postDelayed(new CarRecycleRunnable(this), 2000);
        }
    }
}
