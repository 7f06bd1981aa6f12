/*
 * Builds and starts one car animation for a queued NamedValue. run shortens the label, looks the
 * car up in CarManager's map by the value's count, and picks a BaseCarAnimView subclass from the
 * car's type. When the view has a car image view, the decoded car image is set on it, a
 * CarAnimCallback is attached, and the view is added to the container and started. When the car is
 * unknown, its type has no case, or the view lacks a car image view, scheduleNext is called
 * instead.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.anim.CarrierAircraftAnimView;
import com.cydero.m95xiu.View.anim.DunkerAircraftAnimView;
import com.cydero.m95xiu.View.anim.AnimalCarAnimView;
import com.cydero.m95xiu.View.anim.BaseCarAnimView;
import com.cydero.m95xiu.View.anim.CarAnimView;
import com.cydero.m95xiu.View.anim.F16AnimView;
import com.cydero.m95xiu.View.anim.LevelCarAnimView;
import com.cydero.m95xiu.View.anim.RoadCarAnimView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.gift.ResourceFileManager;
import com.cydero.m95xiu.live.roombean.NamedValue;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class CarAnimStarter implements Runnable {
    final Activity activity;
    final CarAnimManager manager;
    final NamedValue car;
    final ViewGroup container;

    CarAnimStarter(CarAnimManager manager, NamedValue car, Activity activity, ViewGroup container) {
        this.manager = manager;
        this.car = car;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {
        String giftName = this.car.getLabel();
        // Labels longer than six characters keep their first six plus "...", so "Lamborghini"
        // becomes "Lambor..."; six or fewer stay as they are.
        if (giftName.length() > 6) {
            giftName = giftName.substring(0, 6) + "...";
        }
        // The NamedValue's count is the map key, and the cast expects CarBean values.
        CarBean carBean = (CarBean) CarManager.getInstance().getCarMap().get(this.car.getCount());
        // An unknown car id posts nothing and moves on with scheduleNext.
        if (carBean != null) {
            // anim stays null for a type without a case, and the check below uses that to skip
            // starting. A type string that is not a whole number makes Integer.valueOf throw
            // NumberFormatException before any view is chosen.
            BaseCarAnimView anim = null;
            LogUtil.logInfo("fly_car", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_caranimmanager__3) + carBean.getType());
            LogUtil.logInfo("fly_car", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_caranimmanager__4) + carBean.getTitle());
            // pick the animation view by car type
            switch (Integer.valueOf(carBean.getType())) {
                // Types 1 and 2 use the car_effect drawable, 3 and 5 a transparent effect, and 4
                // the f16_route drawable; 6 and 7 leave the effect image as it is.
                case 1:
                    anim = new LevelCarAnimView(this.activity, giftName, carBean, this.manager);
                    anim.getIv_effect().setImageResource(R.drawable.car_effect);
                    break;
                case 2:
                    anim = new CarAnimView(this.activity, giftName, this.manager);
                    anim.getIv_effect().setImageResource(R.drawable.car_effect);
                    break;
                case 3:
                    anim = new DunkerAircraftAnimView(this.activity, giftName, this.manager);
                    anim.getIv_effect().setImageResource(R.color.transparent);
                    break;
                case 4:
                    anim = new F16AnimView(this.activity, giftName, this.manager);
                    anim.getIv_effect().setImageResource(R.drawable.f16_route);
                    break;
                case 5:
                    anim = new CarrierAircraftAnimView(this.activity, giftName, this.manager);
                    anim.getIv_effect().setImageResource(R.color.transparent);
                    break;
                case 6:
                    anim = new AnimalCarAnimView(this.activity, giftName, this.manager);
                    break;
                case 7:
                    anim = new RoadCarAnimView(this.activity, giftName, this.manager);
                    break;
                default:
                    this.manager.scheduleNext();
                    break;
            }
            if (!(anim == null || anim.getIv_car() == null)) {
                // decodeFile returns null when the file is missing or can't be decoded. That null
                // is still set on the view and passed to the callback, and CarRecycleRunnable
                // skips recycling a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(ResourceFileManager.getInstance().getCarImagePath(carBean.getCarId()));
                anim.getIv_car().setImageBitmap(bitmap);
                anim.setOnAnimCallBack(new CarAnimCallback(this, carBean, bitmap));
                // With no container the view is neither added nor started, and this path calls no
                // scheduleNext.
                if (this.container != null) {
                    this.container.addView(anim);
                    anim.startCarAnim();
                }
            } else if (anim != null) {
                this.manager.scheduleNext();
            }
        } else {
            this.manager.scheduleNext();
        }
    }
}
