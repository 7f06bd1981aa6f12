package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.View.ListDialog;

import java.util.List;

class LiveGGListDialog extends ListDialog {
    final LiveGGActivity activity;
    final int position;

    LiveGGListDialog(LiveGGActivity activity, Context context, String title,
                     List data, AdapterView.OnItemClickListener listener, int position) {
        super(context, title, data, listener);
        this.activity = activity;
        this.position = position;
    }

    /**
     * After the base cancel handling, the dialog action runs with this dialog and the saved
     * position.
     */
    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.handleDialogAction(this, position);
    }
}
