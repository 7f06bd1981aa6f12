package com.cydero.m95xiu;

import android.view.KeyEvent;
import android.view.View;

class DynamicEditKeyListener implements View.OnKeyListener {
    final DynamicEditActivity activity;

    DynamicEditKeyListener(DynamicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Runs on key down (action 0) of the delete key (code 67).
        if (event.getAction() == 0 && keyCode == 67) {
            int index = this.activity.contentEdit.getSelectionStart();
            String content = this.activity.contentEdit.getText().toString();
            if (index > 0) {
                // A trailing "]" closes an emoji tag: delete the whole "[...]" at once
                if ("]".equals(content.substring(index - 1))) {
                    // The start is the last "[" in the whole text, not the last one before the
                    // cursor.
                    int start = content.lastIndexOf("[");
                    if (start >= 0) {
                        this.activity.contentEdit.getText().delete(start, index);
                        // Returning true consumes the key, so the default single-character delete
                        // does not also run.
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
