/*
 * Copies the free egg's measured width into the panel on every global layout; showToolAnimation
 * uses that width to place the tool.
 */
package com.cydero.m95xiu.live;

class WidthLayoutListener
    implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final HitEggPanel owner;

    WidthLayoutListener(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void onGlobalLayout()
    {
        owner.eggWidth = owner.freeEgg.getMeasuredWidth();
    }
}
