package com.cydero.m95xiu.callback;

/**
 * Result of a follow / unfollow request: which request it was and whether it worked.
 */
public interface AttenListener {
    void onAttendChanged(boolean isFollow, boolean success);
}
