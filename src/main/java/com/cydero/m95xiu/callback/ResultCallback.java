package com.cydero.m95xiu.callback;

/**
 * Reports the outcome of an action together with a message to show the user.
 */
public interface ResultCallback {
    /**
     * @param isOk 是否成功
     * @param tip  提示
     */
    void onResult(boolean isOk, String tip);

}
