/*
 * Consumes the Back key (code 4) while the number popup is showing, by dismissing it and clearing
 * the field. Other keys, or Back with no popup showing, return false and leave the event
 * unconsumed.
 */
package com.cydero.m95xiu.live;

import android.view.KeyEvent;
import android.view.View;

class TipsBackKeyListener implements View.OnKeyListener
{
    final LiveGiftPanel owner;

    TipsBackKeyListener(LiveGiftPanel giftpanel)
    {
        super();
        owner = giftpanel;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag = false;
        if(i == 4 && owner.numberPopup.isShowing())
        {
            owner.numberPopup.dismiss();
            owner.numberPopup = null;
            flag = true;
        }
        return flag;
    }
}
