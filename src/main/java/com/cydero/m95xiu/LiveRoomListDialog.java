/*
 * The items and the item click listener go straight to ListDialog. The extra mode is stored only
 * so that it can be passed back when cancel is pressed, after the base class has handled the
 * cancel.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.View.ListDialog;

import java.util.List;

/**
 * List dialog whose cancel button hands this dialog and its mode to handleDialogButton.
 */
class LiveRoomListDialog extends ListDialog {
    final LiveRoomActivity activity;
    final int mode;

    LiveRoomListDialog(LiveRoomActivity activity, Context context, String title, List data, AdapterView.OnItemClickListener listener, int mode) {
        super(context, title, data, listener);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancelClick(View view) {
        super.onCancelClick(view);
        activity.handleDialogButton(this, mode);
    }
}
