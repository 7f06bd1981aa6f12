/*
 * Posted 200 ms after the tool hides. It plays all three eggs' exit animations and gives only the
 * second egg a listener, ResultAnimatorListener, which goes on to show the result.
 */
package com.cydero.m95xiu.live;

class ResetEggsRunnable
    implements Runnable
{

    final ToolHideListener owner;

    ResetEggsRunnable(ToolHideListener toolhidelistener)
    {
        super();
        owner = toolhidelistener;
    }

    @Override
    public void run()
    {
        owner.owner.freeEgg.playExitAnimation(null);
        owner.owner.firstEgg.playExitAnimation(null);
        owner.owner.secondEgg.playExitAnimation(new ResultAnimatorListener(this));
    }
}
