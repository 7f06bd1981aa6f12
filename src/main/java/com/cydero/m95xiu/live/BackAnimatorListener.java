/*
 * When the result views finish sliding out, clears the grid's vertical offset and reopens the egg
 * page with no container slide and no automatic hit.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;

class BackAnimatorListener extends android.animation.AnimatorListenerAdapter
{

    final HitEggPanel owner;

    BackAnimatorListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        owner.resultGrid.setTranslationY(0.0F);
        owner.setPage(0, false, false);
    }
}
