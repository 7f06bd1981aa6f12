package com.cydero.m95xiu.callback;

/**
 * A category tab was chosen.
 */
public interface OnCategorySelectedListener {
    void onCategorySelected(int index);
}
