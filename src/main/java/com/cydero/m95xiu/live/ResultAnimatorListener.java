/*
 * Ends the hit sequence when the second egg's exit animation finishes. It clears the panel's
 * animating flag and calls showResult, reaching the panel through the runnable and tool-hide
 * listener chain.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;

class ResultAnimatorListener extends android.animation.AnimatorListenerAdapter
{

    final ResetEggsRunnable owner;

    ResultAnimatorListener(ResetEggsRunnable reseteggsrunnable)
    {
        super();
        owner = reseteggsrunnable;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        owner.owner.owner.animating = false;
        owner.owner.owner.showResult();
    }
}
