/*
 * TextWatcher bound to a FamilySearchActivity. None of its three callbacks changes any state, so
 * editing the text leaves the results and the activity as they were.
 */
package com.cydero.m95xiu;

import android.text.Editable;
import android.text.TextWatcher;

// 输入框的文本变化监听
class FamilySearchEmptyTextWatcher implements TextWatcher {
    final FamilySearchActivity activity;

    FamilySearchEmptyTextWatcher(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
