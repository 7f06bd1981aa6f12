/*
 * Handler for the hit loop. Message 1 repeats the tool swing while no result has arrived, and
 * calls hideTool once setHitResult has set resultReady. Other message codes are ignored.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

class HitEggHandler extends Handler
{

    final HitEggPanel owner;

    HitEggHandler(HitEggPanel hiteggpanel)
    {
        super();
        owner = hiteggpanel;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            if(!owner.resultReady)
            {
                owner.showToolAnimation();
            } else
            {
                owner.hideTool();
            }
            break;
        }
    }
}
