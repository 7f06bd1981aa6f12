/*
 * When the count selector finishes sliding in during an automatic repeat, starts another hit with
 * the previously chosen egg and count, swinging the tool only if the coin check passes.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;

class AutoHitAnimatorListener extends android.animation.AnimatorListenerAdapter
{

    final HitEggPanel owner;

    AutoHitAnimatorListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if(owner.tryStartHit())
        {
            owner.showToolAnimation();
        }
    }
}
