/*
 * Runs when the tool's exit animation ends. It hides the tool, slides the count selector out, and
 * posts ResetEggsRunnable on the panel's handler 200 ms later to take the eggs out. If there is no
 * handler, no reset is posted, so this path never reaches showResult.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.cydero.m95xiu.util.RoomNavigator;

class ToolHideListener extends android.animation.AnimatorListenerAdapter
{

    final HitEggPanel owner;

    ToolHideListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        owner.toolImage.setVisibility(4);
        ObjectAnimator objectanimator = RoomNavigator.createSlideFadeAnimator(owner.selectCountLayout, false, 500);
        if(owner.hitHandler != null)
        {
            owner.hitHandler.postDelayed(new ResetEggsRunnable(this), 200L);
        }
        objectanimator.start();
    }
}
