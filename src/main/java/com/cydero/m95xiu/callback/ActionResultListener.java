package com.cydero.m95xiu.callback;

/**
 * Result of a request that reports success and a message to show.
 */
public interface ActionResultListener {
    void onResult(boolean success, String message);
}
