/*
 * Launches the third rocket, the last to leave, 3000 ms into the F16 entry. The view becomes
 * visible and moves dip2px(300) to the left and distanceY down over 1800 ms, ending at 4800 ms.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.cydero.m95xiu.util.ToastUtil;

class RocketThreeFlyTask implements Runnable {
    final F16StartListener owner;
    /**
     * The screen height passed by F16StartListener; for example, 1920 makes the rocket fall 1920
     * px.
     */
    final int distanceY;

    RocketThreeFlyTask(F16StartListener f16StartListener, int distanceY) {
        owner = f16StartListener;
        this.distanceY = distanceY;
    }

    public void run() {
        owner.owner.rocketThreeView.setVisibility(View.VISIBLE);
        TranslateAnimation fireAnim = new TranslateAnimation(0.0F,
                -ToastUtil.dip2px(300.0F), 0.0F, distanceY);
        fireAnim.setFillAfter(true);
        fireAnim.setDuration(1800);
        owner.owner.rocketThreeView.startAnimation(fireAnim);
    }
}
