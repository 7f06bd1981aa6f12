package com.cj.xinhai.show.pay.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时显示清除按钮，为空时隐藏。
 */
public class ClearButtonWatcher implements TextWatcher {

    private final View cleanView;

    public ClearButtonWatcher(View cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (cleanView != null) {
            cleanView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
