/*
 * Listener for the second egg's entrance animation. Its end callback does nothing, so the intro
 * adds no follow-up step there.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;

class EmptyAnimatorListener extends android.animation.AnimatorListenerAdapter
{

    final HitEggPanel owner;

    EmptyAnimatorListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
    }
}
