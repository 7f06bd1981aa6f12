/*
 * Reveals the carrier image and starts its frame animation 2000 ms into the carrier entry. The
 * carrier's background must be an AnimationDrawable, or the cast throws.
 */
package com.cydero.m95xiu.View.anim;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class AircraftEffectShowTask implements Runnable {
    final AircraftStartListener owner;

    AircraftEffectShowTask(AircraftStartListener aircraftStartListener) {
        owner = aircraftStartListener;
    }

    public void run() {
        owner.owner.carrierView.setVisibility(View.VISIBLE);
        ((AnimationDrawable)owner.owner.carrierView.getBackground()).start();
    }
}
