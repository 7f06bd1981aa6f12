/*
 * Clears the inputText of a MineLoginEditText when the view this listener is attached to is
 * clicked.
 */
package com.cydero.m95xiu.View;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final MineLoginEditText editText;

    ClearTextListener(MineLoginEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.inputText.setText("");
    }
}
