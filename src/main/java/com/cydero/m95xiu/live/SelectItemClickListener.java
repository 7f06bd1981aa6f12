/*
 * Handles a tap in the receiver list. The tapped LiveUser becomes the current receiver; if the
 * lookup throws, for example on an out-of-range index, it falls back to the anchor receiver. A
 * null entry leaves the current receiver unchanged. The panel is then refreshed and the popup
 * dismissed.
 */
package com.cydero.m95xiu.live;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.live.roombean.LiveUser;

class SelectItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final LiveGiftPanel owner;

    SelectItemClickListener(LiveGiftPanel liveGiftPanel)
    {
        super();
        owner = liveGiftPanel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long id)
    {
        LiveUser chosenReceiver = null;
        try
        {
            chosenReceiver = owner.receiverList.get(i);
            if(chosenReceiver != null)
                owner.currentReceiver = chosenReceiver;
        }
        catch(Exception exception) { 
        	owner.currentReceiver = owner.anchorReceiver;
        }

        owner.refreshView();
        owner.receiverPopup.dismiss();
    }
}
