package com.cydero.m95xiu.callback;

import android.view.View;

/**
 * Start and end of a car / plane entry animation view.
 */
public interface AnimCallback {
    void onAnimStart(View view);

    void onAnimEnd(View view);
}
