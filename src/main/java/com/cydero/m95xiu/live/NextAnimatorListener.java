/*
 * When the result views finish sliding out, clears the grid's vertical offset and reopens the egg
 * page with an automatic hit, so the last egg is hit again after the intro.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;

class NextAnimatorListener extends android.animation.AnimatorListenerAdapter
{

    final HitEggPanel owner;

    NextAnimatorListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        owner.resultGrid.setTranslationY(0.0F);
        owner.setPage(0, false, true);
    }
}
