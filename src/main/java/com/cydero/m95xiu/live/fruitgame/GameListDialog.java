/*
 * A list dialog that keeps an index and, after the base cancel handling, passes itself and that
 * index to the activity's handleDialogAction. Item taps go to the listener given to the base
 * class.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.View.ListDialog;

import java.util.List;

class GameListDialog extends ListDialog {
    final LiveFruitGameActivity activity;
    final int position;

    GameListDialog(LiveFruitGameActivity liveFruitGameActivity, Context context, String title, List items, AdapterView.OnItemClickListener onItemClickListener, int index) {
        super(context, title, items, onItemClickListener);
        activity = liveFruitGameActivity;
        position = index;
    }

    @Override
    public void onCancelClick(View v) {
        super.onCancelClick(v);
        activity.handleDialogAction(this, position);
    }
}
