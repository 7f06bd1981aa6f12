/*
 * Confirmation dialog for taking a seat. Pressing OK calls grabSeat with the value 2 and the
 * seat's index on the room's chat socket, but only when LiveRoomActivity.hasEnoughCoins accepts
 * the seat. The activity must be a LiveRoomActivity, or the casts throw ClassCastException.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.live.roombean.SeatBean;

class ChairDialog extends AppNormalDialog {
    final Activity activity;
    final ChairAnimManager manager;
    final SeatBean seatBean;

    ChairDialog(ChairAnimManager chairAnimManager, Context context, SeatBean seatBean, Activity activity) {
        super(context);
        this.manager = chairAnimManager;
        this.seatBean = seatBean;
        this.activity = activity;
    }

    @Override
    public void onOkClick(View v) {
        Log.i("aaaa", "index:" + this.seatBean.getSeatIndex());
        if (this.seatBean != null && this.activity != null && ((LiveRoomActivity) this.activity).hasEnoughCoins(this.seatBean) && this.activity != null) {
            ((LiveRoomActivity) this.activity).getChatSocket().grabSeat(2, this.seatBean.getSeatIndex());
        }
    }
}
