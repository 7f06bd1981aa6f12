/*
 * Reports the end of the carrier aircraft's whole entry, fade-out included, as onAnimEnd on the
 * owner's callback. The call is skipped when no callback is set.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CarrierAircraftEndListener extends AnimatorListenerAdapter {
    final CarrierAircraftAnimView owner;

    CarrierAircraftEndListener(CarrierAircraftAnimView carrierAircraftAnimView) {
        owner = carrierAircraftAnimView;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (owner.animCallback != null)
            owner.animCallback.onAnimEnd(owner);
    }
}
