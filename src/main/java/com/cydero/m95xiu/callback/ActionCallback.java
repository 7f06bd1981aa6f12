package com.cydero.m95xiu.callback;

/**
 * Result of an action (a purchase, a nickname change ...): whether it succeeded, a message to
 * show, and an optional value.
 */
public interface ActionCallback {
    void onAction(boolean success, String message, Object data);
}
