/*
 * Backs the user menu that RoomNavigator.showUserMenu opens for a given uid. On confirm, it first
 * checks whether the current room's anchor is already that user and shows a toast if so. Two fixed
 * uids open game screens, and any other uid goes through skipToRoom.
 */
package com.cydero.m95xiu.util;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.View.ActionDialog;
import com.cydero.m95xiu.application.LokApp;

final class RoomActionDialog extends ActionDialog {

    private final Activity activity;
    private final int targetUid;
    private final String label;

    /**
     * The dialog's context and the activity used for navigation are separate arguments;
     * showUserMenu passes the same activity for both.
     */
    RoomActionDialog(Activity context, Activity activity, int uid, String label) {
        super(context);
        this.activity = activity;
        this.targetUid = uid;
        this.label = label;
    }

    @Override
    public void onConfirm(View view) {
        super.onConfirm(view);
        // Only a RoomBaseFragmentActivity has an anchor to compare with. The toast puts the label
        // between two resource strings.
        if (activity instanceof RoomBaseFragmentActivity && ((RoomBaseFragmentActivity) activity).getAnchor().anchorId == targetUid) {
            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_util_apputil_01) + label
                            + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_util_apputil_02),
                    Toast.LENGTH_SHORT);
        } else if (targetUid == 10415094) {
            // The uid 10415094 is routed to tryEnterGgRoom, which applies its own login and level
            // checks.
            RoomNavigator.tryEnterGgRoom(activity);
        } else if (targetUid == 7874307) {
            // The uid 7874307 is routed to tryEnterFruitGame instead of a room lookup.
            RoomNavigator.tryEnterFruitGame(activity);// 水果机
        } else {
            // Any other uid asks the server for that user's room and opens it when the response
            // arrives.
            RoomNavigator.skipToRoom(activity, targetUid);
        }
    }

    @Override
    public void onCancel(View view) {
        super.onCancel(view);
    }

}
