package com.cydero.m95xiu.callback;

/**
 * Asks the gift panel to set the gift count back to 1.
 */
public interface GiftPanelResetListener {
    void resetGiftCount();
}
