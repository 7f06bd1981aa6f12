/*
 * Starts a car preview when a preview button is tapped. It reads the CarBean from the view's tag,
 * builds the fragment's CarAnimManager over fl_preview_animate if there is none, and enqueues a
 * NamedValue naming the viewer and carrying the car id. While CarManager reports downloading it
 * shows a toast instead, and a tag with no car only logs.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.gift.anim.CarAnimManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class PreviewClickListener implements View.OnClickListener {
    final CarFragment fragment;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CarBean car = (CarBean) v.getTag();
        if (car != null) {
            if (!CarManager.downloading) {
                // The animator is shared across taps and set to null in onPause, so it is rebuilt
                // after a resume.
                if (fragment.previewAnimator == null) {
                    fragment.previewAnimator = new CarAnimManager(fragment.activity, R.id.fl_preview_animate, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_carfragment_2), null);
                }
                com.cydero.m95xiu.live.roombean.NamedValue nv = new com.cydero.m95xiu.live.roombean.NamedValue();
                // The label is the user's nickname when logged in, and a localized fallback string
                // otherwise.
                if (AppPrefs.getInstance().isLogin()) {
                    nv.setLabel(AppPrefs.getInstance().getUser().getuNickName());
                } else {
                    nv.setLabel(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_carfragment_3));
                }
                // The car id travels in the count field of the queued value.
                nv.setCount(car.getCarId());
                fragment.previewAnimator.enqueueCar(nv);
                return;
            }
            ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(fragment.activity, R.string.car_download_toast));
            return;
        }
        LogUtil.log("car_preview", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_carfragment__1));
    }

    PreviewClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
}
