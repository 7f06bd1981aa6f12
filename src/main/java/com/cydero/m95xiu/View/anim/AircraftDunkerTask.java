/*
 * Runnable that reveals the aircraft view's dunker effect and starts its frame animation.
 * AircraftSetListener posts it to run 2000 ms after the fly-in starts.
 */
package com.cydero.m95xiu.View.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * 飞机动画弹弹特效显示动画
 *
 */
class AircraftDunkerTask implements Runnable {
    final AircraftSetListener owner;

    AircraftDunkerTask(AircraftSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.dunkerEffect.setVisibility(View.VISIBLE);
        ((AnimationDrawable) owner.owner.dunkerEffect.getBackground()).start();
    }
}
