package com.cydero.m95xiu.callback;

/**
 * The text of an input changed.
 */
public interface TextChangeListener {
    void onTextChanged();
}
