package com.cydero.m95xiu.callback;

/**
 * Whether the animation resources became ready.
 */
public interface AnimationListener {
    void onSuccess();

    void onFailure();
}
