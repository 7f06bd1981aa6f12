package com.cydero.m95xiu.View;

import android.view.View;

/**
 * Clears the text of a CustomEditText when its clear icon is tapped.
 */
class UserManager implements View.OnClickListener {
    final CustomEditText editText;

    UserManager(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setText("");
    }
}
