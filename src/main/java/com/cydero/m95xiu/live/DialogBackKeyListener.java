/*
 * Consumes the Back key (code 4) while the panel's receiver popup is showing, by dismissing the
 * popup and clearing the field. Any other key, or Back with no popup showing, returns false and
 * leaves the event unconsumed.
 */
package com.cydero.m95xiu.live;

import android.view.KeyEvent;
import android.view.View;

class DialogBackKeyListener
    implements android.view.View.OnKeyListener
{

    final LiveGiftPanel owner;

    DialogBackKeyListener(LiveGiftPanel livegiftpanel)
    {
        super();
        owner = livegiftpanel;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        boolean flag;
        if(i == 4 && owner.receiverPopup != null && owner.receiverPopup.isShowing())
        {
            owner.receiverPopup.dismiss();
            owner.receiverPopup = null;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
